/*
 * Moshi adapter for GetAlertDto that reads and writes an object with exactly one property and
 * hands the nested value to the adapter Moshi supplies for AlertDto. fromJson scans every key,
 * keeps the matching one, skips the rest and throws when the value is null or absent. toJson
 * refuses a null wrapper and writes the single name followed by the delegated object.
 */
package com.evmelin.api.v2.api.incidents.alerts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import app.strings.TextDecoder

class GetAlertDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GetAlertDto>() {
    /**
     * One entry, so selectName returns 0 for that key and -1 for any other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jkejl"))
    private val alertDtoAdapter: JsonAdapter<GetAlertDto.AlertDto> =
        moshi.adapter<GetAlertDto.AlertDto>(GetAlertDto.AlertDto::class.java, emptySet(), TextDecoder.decode("jkejl"))

    override fun toString(): String = buildString(33) {
        append(TextDecoder.decode("jkejI"))
        append(TextDecoder.decode("jkejp"))
        append(')')
    }

    override fun fromJson(reader: JsonReader): GetAlertDto {
        var alert: GetAlertDto.AlertDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of leaving alert null.
                    alert = alertDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(TextDecoder.decode("jkejb"), TextDecoder.decode("jkejb"), reader)
                }
                -1 -> {
                    // Both the name and its value must be skipped to leave the reader at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves alert null and throws; a repeated key keeps its last
        // value.
        return GetAlertDto(
            alert = alert
                ?: throw Util.missingProperty(TextDecoder.decode("jkejb"), TextDecoder.decode("jkejb"), reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetAlertDto?) {
        // A null wrapper throws rather than being written as JSON null.
        if (value == null) {
            throw NullPointerException(TextDecoder.decode("jkejM"))
        }
        writer.beginObject()
        writer.name(TextDecoder.decode("jkejG"))
        alertDtoAdapter.toJson(writer, value.alert)
        writer.endObject()
    }
}
