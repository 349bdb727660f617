/*
 * Moshi adapter for SlackChannelDto that reads and writes a flat JSON object of four string
 * fields. One string adapter from moshi serves every field. fromJson stores each value by its
 * selectName index and builds the DTO only after the object closes, failing for any field that
 * never appeared. toJson writes the four fields in a fixed order through the same adapter and
 * rejects a null value.
 */
package com.evmelin.api.v2.api.slack

import app.strings.TextDecoder
import com.evmelin.api.v2.api.slack.GetSlackChannelDto.SlackChannelDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetSlackChannelDto_SlackChannelDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlackChannelDto>() {
    /**
     * Positions 0 to 3 must line up with the when branches below for id, name, deepLink and link.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            TextDecoder.decode("jQE8"), TextDecoder.decode("jQE2"),
            TextDecoder.decode("jQEy"), TextDecoder.decode("jQEu")
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), TextDecoder.decode("jQE8"))

    override fun toString(): String = buildString(56) {
        append(TextDecoder.decode("jQEp")).append(TextDecoder.decode("jQEF")).append(')')
    }

    override fun fromJson(reader: JsonReader): SlackChannelDto {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var deepLink: String? = null
        var link: String? = null
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value, so the last one wins.
            when (reader.selectName(this.options)) {
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jQEl"), TextDecoder.decode("jQEl"),
                    reader
                )
                1 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jQEP"), TextDecoder.decode("jQEP"),
                    reader
                )
                // Unlike the other fields, deepLink passes different property and JSON names to
                // the error helpers, because its Kotlin name and JSON key differ.
                2 -> deepLink = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jQEo"),
                    TextDecoder.decode("jQEC"), reader)
                3 -> link = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jQEB"),
                    TextDecoder.decode("jQEB"), reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with id, name and link but no deepLink is read to the end and
        // then throws at the deepLink check.
        return SlackChannelDto(
            id = id ?: throw Util.missingProperty(TextDecoder.decode("jQEl"), TextDecoder.decode("jQEl"), reader),
            name = name ?: throw Util.missingProperty(TextDecoder.decode("jQEP"), TextDecoder.decode("jQEP"), reader),
            deepLink = deepLink ?: throw Util.missingProperty(TextDecoder.decode("jQEo"), TextDecoder.decode("jQEC"), reader),
            link = link ?: throw Util.missingProperty(TextDecoder.decode("jQEB"), TextDecoder.decode("jQEB"), reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlackChannelDto?) {
        if (value_ == null) {
            throw NullPointerException(TextDecoder.decode("jQEI"))
        }
        writer.beginObject()
        // Fields are written in data-class order, whatever order they had when they were read.
        writer.name(TextDecoder.decode("jQEb"))
        this.stringAdapter.toJson(writer, value_.id)
        writer.name(TextDecoder.decode("jQE3"))
        this.stringAdapter.toJson(writer, value_.name)
        writer.name(TextDecoder.decode("jQEG"))
        this.stringAdapter.toJson(writer, value_.deepLink)
        writer.name(TextDecoder.decode("jQEM"))
        this.stringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}
