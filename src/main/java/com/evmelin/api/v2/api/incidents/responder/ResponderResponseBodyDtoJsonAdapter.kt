/*
 * Serialises ResponderResponseBodyDto to a JSON object of three string properties and reads it
 * back. It enforces that userId, state and message are all present and non-null. A single string
 * adapter from Moshi is shared by all three fields. fromJson collects values into nullable locals
 * while scanning keys in any order, then checks each one once the object is closed, so a partial
 * object never reaches the constructor.
 */
package com.evmelin.api.v2.api.incidents.responder

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Collections
import com.squareup.moshi.internal.Util

public class ResponderResponseBodyDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResponderResponseBodyDto>() {
    /**
     * Index 0 fills userId, 1 fills state and 2 fills message. The when branches depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        TextDecoder.decode("jkWhm"),
        TextDecoder.decode("jkWhT"),
        TextDecoder.decode("jkWha")
    )

    private val stringAdapter: JsonAdapter<String>

    init {
        this.stringAdapter = moshi.adapter(String::class.java, Collections.emptySet(),
            TextDecoder.decode("jkWhK"))
    }

    override fun toJson(writer: JsonWriter, value_: ResponderResponseBodyDto?) {
        if (value_ == null) {
            // A null body is refused instead of being written as JSON null.
            throw NullPointerException(TextDecoder.decode("jkWh1"))
        } else {
            // All three properties are always written, since none of them can be null.
            writer.beginObject()
            writer.name(TextDecoder.decode("jkWh8"))
            this.stringAdapter.toJson(writer, value_.userId)
            writer.name(TextDecoder.decode("jkWh2"))
            this.stringAdapter.toJson(writer, value_.state)
            writer.name(TextDecoder.decode("jkWhw"))
            this.stringAdapter.toJson(writer, value_.message)
            writer.endObject()
        }
    }

    override fun fromJson(reader: JsonReader): ResponderResponseBodyDto {
        var nulluserId: String? = null
        var nullstate: String? = null
        var nullmessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognised keys are skipped, so extra fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nulluserId = this.stringAdapter.fromJson(reader)
                    // A JSON null is rejected as soon as it is read. The two names passed here are
                    // what the resulting error reports.
                    if (nulluserId == null) {
                        throw Util.unexpectedNull(
                            TextDecoder.decode("jkWhD"),
                            TextDecoder.decode("jkWhA"),
                            reader
                        )
                    }
                }
                1 -> {
                    nullstate = this.stringAdapter.fromJson(reader)
                    if (nullstate == null) {
                        throw Util.unexpectedNull(
                            TextDecoder.decode("jkWhx"),
                            TextDecoder.decode("jkWhx"),
                            reader
                        )
                    }
                }
                2 -> {
                    nullmessage = this.stringAdapter.fromJson(reader)
                    if (nullmessage == null) {
                        throw Util.unexpectedNull(
                            TextDecoder.decode("jkWhy"),
                            TextDecoder.decode("jkWhy"),
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // The checks run in argument order. For example, an object with only state present fails
        // on userId first. An object missing only message passes userId and state before
        // missingProperty fires for message.
        return ResponderResponseBodyDto(
            nulluserId
                ?: throw Util.missingProperty(
                    TextDecoder.decode("jkWhD"),
                    TextDecoder.decode("jkWhA"),
                    reader
                ),
            nullstate
                ?: throw Util.missingProperty(
                    TextDecoder.decode("jkWhx"),
                    TextDecoder.decode("jkWhx"),
                    reader
                ),
            nullmessage ?: throw Util.missingProperty(
                TextDecoder.decode("jkWhy"),
                TextDecoder.decode("jkWhy"),
                reader
            )
        )
    }

    /**
     * The 46 is only the builder's starting capacity.
     */
    override fun toString() = java.lang.StringBuilder(46)
        .append(TextDecoder.decode("jkWh6"))
        .append(TextDecoder.decode("jkWhC"))
        .append(')')
        .toString()
}
