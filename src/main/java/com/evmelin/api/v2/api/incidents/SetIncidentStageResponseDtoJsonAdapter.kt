/*
 * Converts SetIncidentStageResponseDto to and from a JSON object with one required stage property,
 * delegating the nested value to an IncidentStageDto adapter from Moshi. The class has no
 * defaults, so fromJson calls the constructor directly and needs no mask or reflection.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Collections
import com.squareup.moshi.internal.Util

class SetIncidentStageResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SetIncidentStageResponseDto>() {
    /**
     * Holds a single name, so selectName returns 0 for it and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jkn0Q"))

    private val incidentStageDtoAdapter: JsonAdapter<IncidentStageDto> = moshi.adapter(IncidentStageDto::class.java, Collections.emptySet(), TextDecoder.decode("jkn0Q"))

    public override fun toString(): String = StringBuilder(49).also {
            it.append(TextDecoder.decode("jkn0A"))
            it.append(TextDecoder.decode("jkn0D"))
            it.append(')')
        }.toString()

    public override fun fromJson(reader: JsonReader): SetIncidentStageResponseDto {
        var stage: IncidentStageDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws, and a repeated stage name overwrites the earlier value.
                0 -> {
                    // stage
                    stage = incidentStageDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jkn0S"), TextDecoder.decode("jkn0S"), reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent stage throws only after the object has been fully consumed.
        return SetIncidentStageResponseDto(stage ?: throw Util.missingProperty(TextDecoder.decode("jkn0S"), TextDecoder.decode("jkn0S"), reader))
    }

    public override fun toJson(writer: JsonWriter, value: SetIncidentStageResponseDto?) {
        if (value == null) {
            // Refuses a null value; otherwise always writes one name and its stage object.
            throw NullPointerException(TextDecoder.decode("jkn0r"))
        }
        writer.beginObject()
        writer.name(TextDecoder.decode("jkn0X"))
        incidentStageDtoAdapter.toJson(writer, value.stage)
        writer.endObject()
    }
}
