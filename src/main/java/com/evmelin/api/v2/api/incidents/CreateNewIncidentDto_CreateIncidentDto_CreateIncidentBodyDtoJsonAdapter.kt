/*
 * Serializes CreateIncidentBodyDto as a JSON object with two strings, type and details, sharing
 * one String adapter from Moshi. fromJson records in mask0 whether type was read: if it was, the
 * ordinary constructor is used; otherwise a synthetic constructor, found once by reflection and
 * kept in constructorRef, receives the mask so the class's default for type applies. details is
 * required on both paths, and toJson writes both properties in a fixed order.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import java.util.Collections

internal class CreateNewIncidentDto_CreateIncidentDto_CreateIncidentBodyDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateNewIncidentDto.CreateIncidentDto.CreateIncidentBodyDto>() {
    /**
     * The position of each name here is what selectName returns, and the when branches below rely
     * on it: 0 feeds type, 1 feeds details, and reordering the names would swap them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jkntT"), TextDecoder.decode("jkntQ"))

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, Collections.emptySet(), TextDecoder.decode("jkntT"))

    @Volatile
    private var constructorRef: Constructor<CreateNewIncidentDto.CreateIncidentDto.CreateIncidentBodyDto>? = null

    override fun toString(): String = (
        TextDecoder.decode("jknt2") +
            TextDecoder.decode("jkntw") +
            ')'
        )

    override fun fromJson(reader: JsonReader): CreateNewIncidentDto.CreateIncidentDto.CreateIncidentBodyDto {
        var type: String? = null
        var details: String? = null
        // -1 while type was not read, -2 once it was
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        TextDecoder.decode("jkntX"), TextDecoder.decode("jkntX"), reader,
                    )
                    // Bit 0 of the mask stands for type; setting mask0 to -2 clears only that bit,
                    // which the synthetic constructor reads as the caller having supplied type.
                    mask0 = -2
                }
                1 -> details = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    TextDecoder.decode("jkntK"), TextDecoder.decode("jkntK"), reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return CreateNewIncidentDto.CreateIncidentDto.CreateIncidentBodyDto(
                type = type as String,
                details = details ?: throw Util.missingProperty(
                    TextDecoder.decode("jkntK"), TextDecoder.decode("jkntK"), reader,
                ),
            )
        }
        // Synthetic constructor that applies defaults for parameters not read
        val localConstructor = this.constructorRef
            ?: CreateNewIncidentDto.CreateIncidentDto.CreateIncidentBodyDto::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // Example: an object holding only a details value of x leaves type null and mask0 at -1,
        // so newInstance(null, "x", -1, null) lets the constructor substitute type's default while
        // details keeps x; an object holding only type instead throws missingProperty for details
        // before any constructor runs.
        return localConstructor.newInstance(
            type,
            details ?: throw Util.missingProperty(
                TextDecoder.decode("jkntK"), TextDecoder.decode("jkntK"), reader,
            ),
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreateNewIncidentDto.CreateIncidentDto.CreateIncidentBodyDto?,
    ) {
        // Writing rejects a null body instead of producing a JSON null, so nullable positions must
        // wrap this adapter, for example with nullSafe().
        if (value_ == null) {
            throw NullPointerException(TextDecoder.decode("jknt8"))
        }

        writer.beginObject()
        writer.name(TextDecoder.decode("jknty"))
        stringAdapter.toJson(writer, value_.type)
        writer.name(TextDecoder.decode("jkntu"))
        stringAdapter.toJson(writer, value_.details)
        writer.endObject()
    }
}
