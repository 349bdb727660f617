/*
 * Converts CreateIncidentEscalationPolicyDto to and from a JSON object carrying two strings, type
 * and id, through one String adapter taken from Moshi. During reading, mask0 notes whether type
 * appeared; a present type leads to a plain constructor call, and an absent one leads to a cached
 * synthetic constructor that receives the mask and applies type's default. id must appear with a
 * non-null value, or a JsonDataException from Moshi's Util helpers ends the read.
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

internal class CreateNewIncidentDto_CreateIncidentDto_CreateIncidentEscalationPolicyDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateNewIncidentDto.CreateIncidentDto.CreateIncidentEscalationPolicyDto>() {
    /**
     * selectName maps a key to its index in this list, 0 for type and 1 for id, or to -1 for any
     * key not listed, which the loop then skips.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jkntU"), TextDecoder.decode("jkntF"))

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, Collections.emptySet(), TextDecoder.decode("jkntU"))

    @Volatile
    private var constructorRef: Constructor<CreateNewIncidentDto.CreateIncidentDto.CreateIncidentEscalationPolicyDto>? = null

    override fun toString(): String = (
        TextDecoder.decode("jknkj") +
            TextDecoder.decode("jknkc") +
            ')'
        )

    override fun fromJson(reader: JsonReader): CreateNewIncidentDto.CreateIncidentDto.CreateIncidentEscalationPolicyDto {
        var type: String? = null
        var id: String? = null
        // -1 while type was not read, -2 once it was
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        TextDecoder.decode("jknte"), TextDecoder.decode("jknte"), reader,
                    )
                    // From here on type is non-null, because a JSON null was turned into
                    // unexpectedNull just above, and -2 marks bit 0 clear so the default for type
                    // is not used.
                    mask0 = -2
                }
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    TextDecoder.decode("jkntn"), TextDecoder.decode("jkntn"), reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Taking the direct constructor whenever type was read avoids reflection in that case;
        // only reads without type fall through to the synthetic constructor below.
        if (mask0 == -2) {
            return CreateNewIncidentDto.CreateIncidentDto.CreateIncidentEscalationPolicyDto(
                type = type as String,
                id = id ?: throw Util.missingProperty(
                    TextDecoder.decode("jkntn"), TextDecoder.decode("jkntn"), reader,
                ),
            )
        }
        // Synthetic constructor that applies defaults for parameters not read
        val localConstructor = this.constructorRef
            ?: CreateNewIncidentDto.CreateIncidentDto.CreateIncidentEscalationPolicyDto::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // Passing type even though it is null here fills its slot, and the mask value -1 tells the
        // synthetic constructor to replace it with the declared default; the trailing null fills
        // the DefaultConstructorMarker parameter.
        return localConstructor.newInstance(
            type,
            id ?: throw Util.missingProperty(
                TextDecoder.decode("jkntn"), TextDecoder.decode("jkntn"), reader,
            ),
            mask0,
            null,
        )
    }

    /**
     * Throws on a null value, then writes type before id through the same String adapter used for
     * reading.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: CreateNewIncidentDto.CreateIncidentDto.CreateIncidentEscalationPolicyDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException(TextDecoder.decode("jknkh"))
        }

        writer.beginObject()
        writer.name(TextDecoder.decode("jkntz"))
        stringAdapter.toJson(writer, value_.type)
        writer.name(TextDecoder.decode("jknkE"))
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
