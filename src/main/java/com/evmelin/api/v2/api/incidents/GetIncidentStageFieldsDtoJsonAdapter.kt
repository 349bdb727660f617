/*
 * Reads and writes GetIncidentStageFieldsDto as a JSON object whose one required property is an
 * array of stage fields. fromJson locates that property and hands the array to a list adapter
 * built by Moshi. Unknown properties are skipped. toJson writes the same single property back out.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("PropertyName", "unused")
class GetIncidentStageFieldsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GetIncidentStageFieldsDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            TextDecoder.decode("jknA0"),
        )

    /**
     * Types.newParameterizedType describes List<IncidentStageFieldDto>, so Moshi returns a
     * collection adapter that parses each element with the IncidentStageFieldDto adapter.
     */
    private val listOfIncidentStageFieldDtoAdapter: JsonAdapter<List<IncidentStageFieldDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
        IncidentStageFieldDto::class.java),
        emptySet(),
        TextDecoder.decode("jknA0")
    )

    override fun toString(): String =
        buildString(47) {
            append(TextDecoder.decode("jknAK"))
            append(TextDecoder.decode("jknAX"))
            append(')')
        }

    @Suppress("SpellCheckingInspection")
    override fun fromJson(reader: JsonReader): GetIncidentStageFieldsDto? {
        reader.beginObject()
        var value0: List<IncidentStageFieldDto>? = null
        while (reader.hasNext()) {
            // Only the fields name matches; everything else is skipped with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An empty JSON array becomes an empty list and passes the null check; only
                    // JSON null or a missing property throws.
                    value0 = listOfIncidentStageFieldDtoAdapter.fromJson(reader)
                    if (value0 == null) throw Util.unexpectedNull(
                        TextDecoder.decode("jknAT"),
                        TextDecoder.decode("jknAT"),
                        reader
                    )
                }
            }
        }
        reader.endObject()
        return GetIncidentStageFieldsDto(
            fields = value0 ?: throw Util.missingProperty(TextDecoder.decode("jknAT"), TextDecoder.decode("jknAT"), reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetIncidentStageFieldsDto?) {
        if (value_ == null) {
            // A null value throws instead of being written as JSON null.
            throw NullPointerException(TextDecoder.decode("jknAS"))
        }

        writer.beginObject()
        writer.name(TextDecoder.decode("jknAm"))
        // The list adapter writes the array element by element using the element adapter.
        listOfIncidentStageFieldDtoAdapter.toJson(writer, value_.fields)
        writer.endObject()
    }
}
