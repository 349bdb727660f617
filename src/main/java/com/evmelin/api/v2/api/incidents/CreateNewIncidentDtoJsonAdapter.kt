/*
 * Converts between JSON and CreateNewIncidentDto, whose single incident property is a nested
 * object handled by an adapter the Moshi instance supplies at construction. fromJson walks the
 * object's keys, passes the one key it knows to that nested adapter, skips every other key and
 * then builds the DTO. toJson writes the same one-property object back through the nested adapter.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Collections

internal class CreateNewIncidentDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateNewIncidentDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jkniv"))

    private val createIncidentDtoAdapter: JsonAdapter<CreateNewIncidentDto.CreateIncidentDto> =
        moshi.adapter(CreateNewIncidentDto.CreateIncidentDto::class.java, Collections.emptySet(), TextDecoder.decode("jkniv"))

    override fun toString(): String = (
        TextDecoder.decode("jknJE") +
            TextDecoder.decode("jknJh") +
            ')'
        )

    override fun fromJson(reader: JsonReader): CreateNewIncidentDto {
        var createIncidentDto: CreateNewIncidentDto.CreateIncidentDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for the only entry in options and -1 for any other key; if the
            // key repeats, it is read again and the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 ->
                    createIncidentDto = createIncidentDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        TextDecoder.decode("jknis"), TextDecoder.decode("jknis"), reader,
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, createIncidentDto stays null and missingProperty throws
        // instead of building a DTO; an explicit JSON null was already rejected inside the loop by
        // unexpectedNull.
        return CreateNewIncidentDto(
            incident = createIncidentDto ?: throw Util.missingProperty(
                TextDecoder.decode("jknis"), TextDecoder.decode("jknis"), reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateNewIncidentDto?) {
        if (value_ == null) {
            throw NullPointerException(TextDecoder.decode("jkniz"))
        }

        writer.beginObject()
        writer.name(TextDecoder.decode("jknid"))
        createIncidentDtoAdapter.toJson(writer, value_.incident)
        writer.endObject()
    }
}
