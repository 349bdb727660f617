/*
 * Reads and writes GetIncidentTypesDto with Moshi. fromJson walks the object's keys, matches them
 * against one decoded option name and hands the list to a nested adapter. It fails if that list is
 * absent or null. toJson writes the same single field back.
 */
package com.evmelin.api.v2.api.incidenttypes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Collections
import com.squareup.moshi.internal.Util
import app.strings.TextDecoder

class GetIncidentTypesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GetIncidentTypesDto>() {
    /**
     * Holds one name, so selectName returns 0 for it and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jkdJ"))
    private val listOfIncidentTypeDtoAdapter: JsonAdapter<List<IncidentTypeDto>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, IncidentTypeDto::class.java), Collections.emptySet(), TextDecoder.decode("jkdt"))

    override fun toString(): String = buildString(41) {
        append(TextDecoder.decode("jkdQ")).append(TextDecoder.decode("jkdT")).append(')')
    }

    override fun fromJson(reader: JsonReader): GetIncidentTypesDto {
        reader.beginObject()

        // Stays null until the matching key is read; a repeated key overwrites the earlier list.
        var incidentTypesStatement = null as List<IncidentTypeDto>?
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped, name and value, so extra response fields are
                    // ignored.
                    reader.skipValue()
                }
                0 -> {
                    incidentTypesStatement = listOfIncidentTypeDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(TextDecoder.decode("jkd5"), TextDecoder.decode("jkdg"), reader)
                }
            }
        }

        reader.endObject()

        // If the key never appeared, missingProperty raises an error instead of building the DTO.
        val statement0 = incidentTypesStatement ?: throw Util.missingProperty(TextDecoder.decode("jkd5"), TextDecoder.decode("jkdg"), reader)

        return GetIncidentTypesDto(
            statement0
        )
    }

    override fun toJson(writer: JsonWriter, value: GetIncidentTypesDto?) {
        if (value == null) {
            // A null value is refused rather than written as JSON null.
            throw NullPointerException(TextDecoder.decode("jkd4"))
        }

        writer.beginObject()
        writer.name(TextDecoder.decode("jkdO"))
        listOfIncidentTypeDtoAdapter.toJson(writer, value.incidentTypes)
        writer.endObject()
    }
}
