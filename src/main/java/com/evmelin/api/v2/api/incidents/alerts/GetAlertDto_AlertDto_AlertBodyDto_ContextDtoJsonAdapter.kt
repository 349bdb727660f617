/*
 * Reads and writes one context entry of an alert body: a required type string plus optional href,
 * src and text strings. Names are matched through the four-entry options table, where index 0 is
 * type and 1 to 3 are the optional strings in that order. Keys outside the table are skipped.
 * After the object closes, a missing type raises an error, while the optional fields are simply
 * left null.
 */
package com.evmelin.api.v2.api.incidents.alerts

import app.strings.TextDecoder.decode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Collections
import com.squareup.moshi.internal.Util

class GetAlertDto_AlertDto_AlertBodyDto_ContextDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GetAlertDto.AlertDto.AlertBodyDto.ContextDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            decode("jkehg"), decode("jkeh5"),
            decode("jkehk"), decode("jkehV")
    )
    /**
     * Only type goes through this adapter, and each use is followed by an explicit null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, Collections.emptySet(),
            decode("jkehg"))
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, Collections.emptySet(),
            decode("jkeh5"))

    override fun toString(): String = decode("jkehr") +
            decode("jkehA") +
            ')'

    override fun fromJson(reader: JsonReader): GetAlertDto.AlertDto.AlertBodyDto.ContextDto {
        reader.beginObject()
        var type: String? = null
        var href: String? = null
        var src: String? = null
        var text: String? = null
        // This string serves only to label the errors for a null or missing type.
        val typeKey = decode("jkehQ")
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull(typeKey,
                                typeKey, reader)
                    }
                }
                // The three optional fields share one nullable adapter. An entry with only a type,
                // or with all three of these given as null, is valid.
                1 -> href = nullableStringAdapter.fromJson(reader)
                2 -> src = nullableStringAdapter.fromJson(reader)
                3 -> text = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // This runs after endObject, so an entry whose type key never appeared fails only once the
        // whole entry has been read.
        if (type == null) {
            throw Util.missingProperty(typeKey, typeKey,
                    reader)
        }
        return GetAlertDto.AlertDto.AlertBodyDto.ContextDto(type = type, href = href, src = src, text = text)
    }

    /**
     * Always writes all four names in the same order, regardless of which were present when the
     * entry was read.
     */
    override fun toJson(writer: JsonWriter,
            value: GetAlertDto.AlertDto.AlertBodyDto.ContextDto?) {
        if (value == null) {
            throw NullPointerException(decode("jkehX"))
        }
        writer.beginObject()
        writer.name(decode("jkeha"))
        stringAdapter.toJson(writer, value.type)
        writer.name(decode("jkehm"))
        nullableStringAdapter.toJson(writer, value.href)
        writer.name(decode("jkehS"))
        nullableStringAdapter.toJson(writer, value.src)
        writer.name(decode("jkehK"))
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

}
