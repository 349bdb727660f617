/*
 * Converts UpdateIncidentRequestDto to and from a JSON object with one required property,
 * delegating the nested UpdateIncidentDto to an adapter taken from Moshi. fromJson skips unknown
 * names, rejects a null or missing value, and calls the constructor directly because no parameter
 * has a default. toJson writes the single property inside an object.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Collections
import com.squareup.moshi.internal.Util

class UpdateIncidentRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateIncidentRequestDto>() {
    /**
     * One name only: index 0 maps to the nested adapter, and every other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jkniD"))

    private val updateIncidentDtoAdapter: JsonAdapter<UpdateIncidentRequestDto.UpdateIncidentDto> = moshi.adapter(UpdateIncidentRequestDto.UpdateIncidentDto::class.java, Collections.emptySet(), TextDecoder.decode("jkniD"))

    public override fun toString(): String = StringBuilder(46).also {
            it.append(TextDecoder.decode("jkni6"))
            it.append(TextDecoder.decode("jkniC"))
            it.append(')')
        }.toString()

    public override fun fromJson(reader: JsonReader): UpdateIncidentRequestDto {
        var incident: UpdateIncidentRequestDto.UpdateIncidentDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once rather than being stored; duplicates keep the last
                // value.
                0 -> {
                    // incident
                    incident = updateIncidentDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jkni8"), TextDecoder.decode("jkni8"), reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // endObject runs first, so the missing-property error is raised after the whole object has
        // been read.
        return UpdateIncidentRequestDto(incident ?: throw Util.missingProperty(TextDecoder.decode("jkni8"), TextDecoder.decode("jkni8"), reader))
    }

    public override fun toJson(writer: JsonWriter, value: UpdateIncidentRequestDto?) {
        // A null value throws instead of producing JSON null.
        if (value == null) {
            throw NullPointerException(TextDecoder.decode("jkni1"))
        }
        writer.beginObject()
        // Always writes exactly one name, then delegates the nested object to its adapter.
        writer.name(TextDecoder.decode("jkniw"))
        updateIncidentDtoAdapter.toJson(writer, value.incident)
        writer.endObject()
    }
}
