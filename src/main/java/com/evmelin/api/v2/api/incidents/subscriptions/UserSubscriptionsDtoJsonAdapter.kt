/*
 * Converts UserSubscriptionsDto to and from a JSON object with one required nested field, passing
 * that object to the Count adapter obtained from Moshi. fromJson skips unknown names and throws if
 * the field is absent or null. toJson throws on a null value and otherwise writes the single
 * field.
 */
package com.evmelin.api.v2.api.incidents.subscriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import app.strings.TextDecoder

internal class UserSubscriptionsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSubscriptionsDto>() {

    /**
     * With a single entry, selectName returns 0 for the known name and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        TextDecoder.decode("jkfg")
    )
    /**
     * Fetched once for each adapter instance and reused; Moshi supplies whichever adapter it has
     * for Count.
     */
    private val countAdapter: JsonAdapter<UserSubscriptionsDto.Count> = moshi.adapter(
        UserSubscriptionsDto.Count::class.java, emptySet(), TextDecoder.decode("jkfg")
    )

    override fun toString(): String = buildString(42) {
        append(TextDecoder.decode("jkfm"))
        append(TextDecoder.decode("jkfS"))
        append(')')
    }

    override fun fromJson(reader: JsonReader): UserSubscriptionsDto {
        reader.beginObject()
        var _count: UserSubscriptionsDto.Count? = null
        val _missingProperties = TextDecoder.decode("jkf4")
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for the nested object throws here, because count is not nullable in
                // UserSubscriptionsDto.
                0 -> _count = countAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(_missingProperties, _missingProperties, reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader lined up for the next
                    // hasNext call.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This handles input in which the field never appeared, for example {}, which would
        // otherwise leave _count null.
        if (_count == null) throw Util.missingProperty(_missingProperties, _missingProperties, reader)
        return UserSubscriptionsDto(
              _count)
    }

    override fun toJson(writer: JsonWriter, value_: UserSubscriptionsDto?) {
        if (value_ == null) {
            throw NullPointerException(TextDecoder.decode("jkfa"))
        }
        writer.beginObject()
        writer.name(TextDecoder.decode("jkfT"))
        countAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
