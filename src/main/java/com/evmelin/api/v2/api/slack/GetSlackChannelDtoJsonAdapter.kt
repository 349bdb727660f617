/*
 * Moshi adapter that turns a GetSlackChannelDto into a JSON object with one field and back.
 * fromJson matches each name against options and passes the one known field to a nested channel
 * adapter taken from moshi. Every other name and its value is skipped. toJson writes that field
 * back through the same nested adapter.
 */
package com.evmelin.api.v2.api.slack

import app.strings.TextDecoder
import com.evmelin.api.v2.api.slack.GetSlackChannelDto.SlackChannelDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetSlackChannelDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetSlackChannelDto>() {
    /**
     * This table holds a single entry, so selectName can only return 0 or -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jQE4"))

    private val slackChannelDtoAdapter: JsonAdapter<SlackChannelDto> =
        moshi.adapter<SlackChannelDto>(SlackChannelDto::class.java, emptySet(), TextDecoder.decode("jQE4"))

    override fun toString(): String = buildString(40) {
        append(TextDecoder.decode("jQEr")).append(TextDecoder.decode("jQEA")).append(')')
    }

    override fun fromJson(reader: JsonReader): GetSlackChannelDto {
        reader.beginObject()
        var channel: SlackChannelDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null here fails at once rather than waiting for the missing-field check
                // after the loop.
                0 -> channel = this.slackChannelDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(TextDecoder.decode("jQEm"), TextDecoder.decode("jQEm"), reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after endObject, so a field that never appeared leaves channel null and
        // raises the missing-property error.
        return GetSlackChannelDto(
            channel =
                channel ?: throw Util.missingProperty(TextDecoder.decode("jQEm"), TextDecoder.decode("jQEm"), reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetSlackChannelDto?) {
        if (value_ == null) {
            // Null input is rejected instead of written as JSON null.
            throw NullPointerException(TextDecoder.decode("jQEX"))
        }
        writer.beginObject()
        writer.name(TextDecoder.decode("jQEK"))
        this.slackChannelDtoAdapter.toJson(writer, value_.channel)
        writer.endObject()
    }
}
