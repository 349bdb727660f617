/*
 * Reads and writes GetIncidentDto as a JSON object with a single required property. The nested
 * value is delegated to the IncidentDto adapter obtained from the same Moshi instance. Unknown
 * properties are skipped on read. A null or missing incident fails with Moshi's standard errors.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("PropertyName", "unused")
class GetIncidentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GetIncidentDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            TextDecoder.decode("jkn07"),
        )

    /**
     * Whatever adapter Moshi supplies for IncidentDto parses the nested object; the reader is
     * handed over already positioned at that value.
     */
    private val incidentDtoAdapter: JsonAdapter<IncidentDto> = moshi.adapter(
        IncidentDto::class.java,
        emptySet(),
        TextDecoder.decode("jkn07")
    )

    override fun toString(): String =
        buildString(36) {
            append(TextDecoder.decode("jkn05"))
            append(TextDecoder.decode("jkn00"))
            append(')')
        }

    @Suppress("SpellCheckingInspection")
    override fun fromJson(reader: JsonReader): GetIncidentDto? {
        reader.beginObject()
        var value0: IncidentDto? = null
        // Every name is examined; an unmatched name is skipped, and a repeated incident overwrites
        // the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    value0 = incidentDtoAdapter.fromJson(reader)
                    // JSON null for incident fails immediately; an absent incident fails after
                    // endObject.
                    if (value0 == null) throw Util.unexpectedNull(
                        TextDecoder.decode("jkn0t"),
                        TextDecoder.decode("jkn0t"),
                        reader
                    )
                }
            }
        }
        reader.endObject()
        return GetIncidentDto(
            incident = value0 ?: throw Util.missingProperty(TextDecoder.decode("jkn0t"), TextDecoder.decode("jkn0t"), reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetIncidentDto?) {
        if (value_ == null) {
            // A null GetIncidentDto cannot be written and throws.
            throw NullPointerException(TextDecoder.decode("jkn0g"))
        }

        writer.beginObject()
        writer.name(TextDecoder.decode("jkn0V"))
        incidentDtoAdapter.toJson(writer, value_.incident)
        writer.endObject()
    }
}
