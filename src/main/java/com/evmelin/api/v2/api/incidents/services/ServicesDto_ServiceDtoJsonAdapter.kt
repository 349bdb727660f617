/*
 * Converts one ServiceDto to and from a JSON object with a required string id and an optional
 * string name. fromJson accepts the two names in any order and skips others. A missing or null id
 * throws, while a missing or null name leaves name as null. toJson throws on a null value and
 * otherwise writes id, then name.
 */
package com.evmelin.api.v2.api.incidents.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import app.strings.TextDecoder

internal class ServicesDto_ServiceDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServicesDto.ServiceDto>() {

    /**
     * Position matters: index 0 fills id and index 1 fills name in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        TextDecoder.decode("jksj"), TextDecoder.decode("jksc")
    )
    /**
     * Used for id; a null it returns is rejected by the check in fromJson, not by this field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), TextDecoder.decode("jksj")
    )
    /**
     * Built from the same String class as stringAdapter; whatever it returns, null included, is
     * stored unchanged.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), TextDecoder.decode("jksc")
    )

    override fun toString(): String = buildString(44) {
        append(TextDecoder.decode("jkst"))
        append(TextDecoder.decode("jksk"))
        append(')')
    }

    override fun fromJson(reader: JsonReader): ServicesDto.ServiceDto {
        reader.beginObject()
        var _id: String? = null
        var _name: String? = null
        val _missingProperties = TextDecoder.decode("jksL")
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(_missingProperties, _missingProperties, reader)
                // If a name repeats in the input, the later value overwrites the earlier one.
                1 -> _name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed so that the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only id is checked here; name may still be null and is passed through as is.
        if (_id == null) throw Util.missingProperty(_missingProperties, _missingProperties, reader)
        return ServicesDto.ServiceDto(
              _id,
              _name)
    }

    override fun toJson(writer: JsonWriter, value_: ServicesDto.ServiceDto?) {
        if (value_ == null) {
            throw NullPointerException(TextDecoder.decode("jksH"))
        }
        writer.beginObject()
        writer.name(TextDecoder.decode("jksi"))
        stringAdapter.toJson(writer, value_.id)
        writer.name(TextDecoder.decode("jksJ"))
        // A null name is handed to nullableStringAdapter rather than skipped here, so the writer's
        // own null setting decides what appears in the output.
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
