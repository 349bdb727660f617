/*
 * Reads and writes the wrapper for an alert update request, a JSON object with one required member
 * that holds the alert changes. The inner object is converted by the adapter Moshi supplies for
 * UpdateAlertDto, so this class only checks that the member exists and is not null. Any other key
 * in the wrapper is skipped on reading and never written.
 */
package com.evmelin.api.v2.api.incidents.alerts

import app.strings.TextDecoder.decode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Collections
import com.squareup.moshi.internal.Util

class UpdateAlertRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateAlertRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            decode("jkehl")
    )
    /**
     * The label argument reuses the single options entry.
     */
    private val updateAlertDtoAdapter: JsonAdapter<UpdateAlertRequestDto.UpdateAlertDto> =
            moshi.adapter<UpdateAlertRequestDto.UpdateAlertDto>(
            UpdateAlertRequestDto.UpdateAlertDto::class.java, Collections.emptySet(),
            decode("jkehl"))

    override fun toString(): String = decode("jkehI") +
            decode("jkehp") +
            ')'

    override fun fromJson(reader: JsonReader): UpdateAlertRequestDto {
        reader.beginObject()
        var alert: UpdateAlertRequestDto.UpdateAlertDto? = null
        // This decoded label is used only in the two error paths below.
        val alertKey = decode("jkehb")
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // With a one-entry options table, 0 is the only index selectName can return
                // besides -1.
                0 -> {
                    alert = updateAlertDtoAdapter.fromJson(reader)
                    // A member present but holding null fails immediately, inside the loop.
                    if (alert == null) {
                        throw Util.unexpectedNull(alertKey,
                                alertKey, reader)
                    }
                }
            }
        }
        reader.endObject()
        // Covers an empty object or one with only unknown keys; for example, {} fails here after
        // endObject.
        if (alert == null) {
            throw Util.missingProperty(alertKey, alertKey,
                    reader)
        }
        return UpdateAlertRequestDto(alert = alert)
    }

    override fun toJson(writer: JsonWriter,
            value: UpdateAlertRequestDto?) {
        // A null wrapper is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException(decode("jkehM"))
        }
        writer.beginObject()
        writer.name(decode("jkehG"))
        updateAlertDtoAdapter.toJson(writer, value.alert)
        writer.endObject()
    }

}
