/*
 * Maps CreateIncidentAssigneeDto to and from a JSON object with two string properties, type and
 * id, both read and written through one String adapter from Moshi. fromJson tracks in an int mask
 * whether type appeared: if it did, the primary constructor is called directly; if not, a
 * synthetic constructor is looked up by reflection once, cached in constructorRef and invoked with
 * the mask so Kotlin fills in type's default. id has no such fallback, and its absence throws on
 * both paths.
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

internal class CreateNewIncidentDto_CreateIncidentDto_CreateIncidentAssignmentDto_CreateIncidentAssigneeDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateNewIncidentDto.CreateIncidentDto.CreateIncidentAssignmentDto.CreateIncidentAssigneeDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jkn4p"), TextDecoder.decode("jkn4I"))

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, Collections.emptySet(), TextDecoder.decode("jkn4p"))

    @Volatile
    private var constructorRef:
        Constructor<CreateNewIncidentDto.CreateIncidentDto.CreateIncidentAssignmentDto.CreateIncidentAssigneeDto>? = null

    override fun toString(): String = (
        TextDecoder.decode("jknQE") +
            TextDecoder.decode("jknQh") +
            ')'
        )

    override fun fromJson(
        reader: JsonReader,
    ): CreateNewIncidentDto.CreateIncidentDto.CreateIncidentAssignmentDto.CreateIncidentAssigneeDto {
        var type: String? = null
        var id: String? = null
        // -1 while type was not read, -2 once it was
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        TextDecoder.decode("jkn4v"), TextDecoder.decode("jkn4v"), reader,
                    )
                    // -1 has every bit set and -2 has every bit except bit 0, so clearing bit 0
                    // tells the synthetic constructor that type was supplied and its default must
                    // not be used.
                    mask0 = -2
                }
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    TextDecoder.decode("jkn4N"), TextDecoder.decode("jkn4N"), reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // While mask0 is still -1, type is null and would fail the cast below, so this direct call
        // is reached only after type was read as a non-null string.
        if (mask0 == -2) {
            return CreateNewIncidentDto.CreateIncidentDto.CreateIncidentAssignmentDto.CreateIncidentAssigneeDto(
                type = type as String,
                id = id ?: throw Util.missingProperty(
                    TextDecoder.decode("jkn4N"), TextDecoder.decode("jkn4N"), reader,
                ),
            )
        }
        // Synthetic constructor that applies defaults for parameters not read
        val localConstructor = this.constructorRef
            ?: CreateNewIncidentDto.CreateIncidentDto.CreateIncidentAssignmentDto.CreateIncidentAssigneeDto::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // Arguments follow the synthetic constructor's layout: the two properties, the mask whose
        // set bit 0 means use type's default, and null for the DefaultConstructorMarker slot; id
        // is checked before the call, so a missing id throws missingProperty here as well.
        return localConstructor.newInstance(
            type,
            id ?: throw Util.missingProperty(
                TextDecoder.decode("jkn4N"), TextDecoder.decode("jkn4N"), reader,
            ),
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreateNewIncidentDto.CreateIncidentDto.CreateIncidentAssignmentDto.CreateIncidentAssigneeDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException(TextDecoder.decode("jkn4z"))
        }

        writer.beginObject()
        writer.name(TextDecoder.decode("jkn4f"))
        stringAdapter.toJson(writer, value_.type)
        writer.name(TextDecoder.decode("jkn4d"))
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
