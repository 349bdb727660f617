/*
 * Converts the UserReferenceDto nested inside an incident responder to and from a JSON object of
 * six string properties. Two of them, id and type, are required: fromJson rejects them both when
 * present as null and when absent. The other four, summary, self, htmlUrl and avatarUrl, may be
 * null or missing. Two string adapters are resolved from Moshi, one used where null is an error
 * and one where null is allowed. Keys may arrive in any order, and the object is assembled only
 * after endObject.
 */
package com.evmelin.api.v2.api.incidents.responder

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Collections
import com.squareup.moshi.internal.Util

public class IncidentResponderResponseDto_IncidentResponderDto_UserReferenceDtoJsonAdapter
    (moshi: Moshi) :
    JsonAdapter<IncidentResponderResponseDto.IncidentResponderDto.UserReferenceDto>() {
    // Index order here drives the when branches: 0 is id, 1 is type, and 2 to 5 are the four
    // optional strings.
    private val options: JsonReader.Options = JsonReader.Options.of(
        TextDecoder.decode("jkWY"),
        TextDecoder.decode("jkWN"),
        TextDecoder.decode("jkWv"),
        TextDecoder.decode("jkWn"),
        TextDecoder.decode("jkWF"),
        TextDecoder.decode("jkWU")
    )

    // This adapter is used for id and type. Any null it yields is turned into an error by the code
    // below, not by the adapter itself.
    private val stringAdapter: JsonAdapter<String>

    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        this.stringAdapter = moshi.adapter(String::class.java, Collections.emptySet(),
            TextDecoder.decode("jkWW"))
        this.nullableStringAdapter = moshi.adapter(String::class.java, Collections.emptySet(),
            TextDecoder.decode("jkWf"))
    }

    override fun toJson(writer: JsonWriter, value_: IncidentResponderResponseDto.IncidentResponderDto.UserReferenceDto?) {
        if (value_ == null) {
            // A null value is refused. The required id and type are written straight from their
            // non-null properties.
            throw NullPointerException(TextDecoder.decode("jkWh7"))
        } else {
            writer.beginObject()
            writer.name(TextDecoder.decode("jkWhj"))
            this.stringAdapter.toJson(writer, value_.id)
            writer.name(TextDecoder.decode("jkWhc"))
            this.stringAdapter.toJson(writer, value_.type)
            writer.name(TextDecoder.decode("jkWhq"))
            // The optional strings are written even when null, and the writer's serializeNulls
            // setting decides whether they appear.
            this.nullableStringAdapter.toJson(writer, value_.summary)
            writer.name(TextDecoder.decode("jkWhZ"))
            this.nullableStringAdapter.toJson(writer, value_.self)
            writer.name(TextDecoder.decode("jkWhR"))
            this.nullableStringAdapter.toJson(writer, value_.htmlUrl)
            writer.name(TextDecoder.decode("jkWhL"))
            this.nullableStringAdapter.toJson(writer, value_.avatarUrl)
            writer.endObject()
        }
    }

    override fun fromJson(reader: JsonReader): IncidentResponderResponseDto.IncidentResponderDto.UserReferenceDto {
        var id: String? = null

        var type: String? = null

        var summary: String? = null

        var self: String? = null

        var htmlUrl: String? = null

        var avatarUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    // A present but null id fails immediately via unexpectedNull. A missing id is
                    // only noticed after the loop.
                    if (id == null) {
                        throw Util.unexpectedNull(
                            TextDecoder.decode("jkWz"),
                            TextDecoder.decode("jkWz"),
                            reader
                        )
                    }
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type
                        == null
                    ) {
                        throw Util.unexpectedNull(
                            TextDecoder.decode("jkWhE"),
                            TextDecoder.decode("jkWhE"),
                            reader
                        )
                    }
                }
                2 -> {
                    summary = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    self = this.nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    htmlUrl = this.nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    avatarUrl = this.nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated left to right, so if both id and type are missing, the error
        // reports id. For example, an object holding only the type key fails with missingProperty
        // for id.
        return IncidentResponderResponseDto.IncidentResponderDto.UserReferenceDto(
            id
                ?: throw Util.missingProperty(
                    TextDecoder.decode("jkWz"),
                    TextDecoder.decode("jkWz"),
                    reader
                )
        ,
            type ?: throw Util.missingProperty(TextDecoder.decode("jkWhE"),
                TextDecoder.decode("jkWhE"), reader),
            summary, self, htmlUrl, avatarUrl)
    }

    // The 88 is only the builder's initial capacity.
    override fun toString() = java.lang.StringBuilder(88)
        .append(TextDecoder.decode("jkWhi"))
        .append(TextDecoder.decode("jkWhJ"))
        .append(')')
        .toString()
}
