/*
 * Converts a FieldOptions value to and from a JSON object holding an id string and a nested
 * FieldOptionData object; the nested object is handled by whatever adapter the Moshi instance
 * supplies for that type. fromJson accepts keys in any order, skips unknown ones and requires both
 * properties, and toJson writes them in a fixed order. The adapter keeps no mutable state.
 */
package com.evmelin.api.v2.api.customfields

import app.strings.TextDecoder
import java.util.Collections
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomFieldDto_CustomFieldStringValue_FieldOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<CustomFieldDto.CustomFieldStringValue.FieldOptions>() {

    /**
     * Index 0 of this list selects id and index 1 selects data in the when branches of fromJson,
     * so the order of the entries and the branches must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jkvRU"), TextDecoder.decode("jkvRY"))

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Collections.emptySet(), TextDecoder.decode("jkvRU"))

    private val fieldOptionDataAdapter: JsonAdapter<CustomFieldDto.CustomFieldStringValue.FieldOptions.FieldOptionData> = moshi.adapter(CustomFieldDto.CustomFieldStringValue.FieldOptions.FieldOptionData::class.java, Collections.emptySet(), TextDecoder.decode("jkvRY"))

    override fun toString(): String {
        return StringBuilder(72).apply { append(TextDecoder.decode("jkvLh")); append(TextDecoder.decode("jkvLj")); append(')') }.toString()
    }

    override fun fromJson(reader: JsonReader): CustomFieldDto.CustomFieldStringValue.FieldOptions {
        reader.beginObject()
        var id: String? = null
        var data: CustomFieldDto.CustomFieldStringValue.FieldOptions.FieldOptionData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys, returned as -1, are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null for either property fails at once with unexpectedNull, while an
                    // absent key is reported after the loop by missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull(TextDecoder.decode("jkvRs"), TextDecoder.decode("jkvRs"), reader)
                    }
                }
                1 -> {
                    data = fieldOptionDataAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull(TextDecoder.decode("jkvRW"), TextDecoder.decode("jkvRe"), reader)
                    }
                }
            }
        }
        reader.endObject()
        // Both checks run after endObject, so the object is fully consumed before a
        // missing-property error is raised; an object containing only id fails on data.
        if (id == null) {
            throw Util.missingProperty(TextDecoder.decode("jkvRs"), TextDecoder.decode("jkvRs"), reader)
        }
        if (data == null) {
            throw Util.missingProperty(TextDecoder.decode("jkvRW"), TextDecoder.decode("jkvRe"), reader)
        }
        return CustomFieldDto.CustomFieldStringValue.FieldOptions(id = id, data = data)
    }

    override fun toJson(writer: JsonWriter, value: CustomFieldDto.CustomFieldStringValue.FieldOptions?) {
        // A null FieldOptions cannot be written; the adapter throws instead of emitting JSON null.
        if (value == null) {
            throw NullPointerException(TextDecoder.decode("jkvLE"))
        }
        writer.beginObject()
        writer.name(TextDecoder.decode("jkvRd"))
        stringAdapter.toJson(writer, value.id)
        writer.name(TextDecoder.decode("jkvRz"))
        fieldOptionDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
