/*
 * Converts a FieldOptionData value to and from a JSON object with two required properties: a
 * string value and a CustomFieldDataType, which is read and written by the adapter the Moshi
 * instance supplies for that type. fromJson matches keys by index, skips any others and fails on a
 * null or absent property, and toJson writes both properties in a fixed order.
 */
package com.evmelin.api.v2.api.customfields

import app.strings.TextDecoder
import java.util.Collections
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomFieldDto_CustomFieldStringValue_FieldOptions_FieldOptionDataJsonAdapter(moshi: Moshi) : JsonAdapter<CustomFieldDto.CustomFieldStringValue.FieldOptions.FieldOptionData>() {

    /**
     * selectName returns 0 for the first entry and 1 for the second, which the when branches map
     * to value and dataType, so the two must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jkv7"), TextDecoder.decode("jkvL"))

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Collections.emptySet(), TextDecoder.decode("jkv7"))

    private val customFieldDataTypeAdapter: JsonAdapter<CustomFieldDataType> = moshi.adapter(CustomFieldDataType::class.java, Collections.emptySet(), TextDecoder.decode("jkvH"))

    override fun toString(): String {
        return StringBuilder(88).apply { append(TextDecoder.decode("jkvT")); append(TextDecoder.decode("jkva")); append(')') }.toString()
    }

    override fun fromJson(reader: JsonReader): CustomFieldDto.CustomFieldStringValue.FieldOptions.FieldOptionData {
        reader.beginObject()
        var value: String? = null
        var dataType: CustomFieldDataType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options come back as -1 and are skipped with their values, so
                    // extra input properties cause no error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    value = stringAdapter.fromJson(reader)
                    // A present key holding JSON null is rejected immediately, whereas a key that
                    // never appears is rejected after endObject by missingProperty; an object with
                    // only value therefore fails on dataType.
                    if (value == null) {
                        throw Util.unexpectedNull(TextDecoder.decode("jkvV"), TextDecoder.decode("jkvk"), reader)
                    }
                }
                1 -> {
                    dataType = customFieldDataTypeAdapter.fromJson(reader)
                    if (dataType == null) {
                        throw Util.unexpectedNull(TextDecoder.decode("jkv5"), TextDecoder.decode("jkvg"), reader)
                    }
                }
            }
        }
        reader.endObject()
        if (value == null) {
            throw Util.missingProperty(TextDecoder.decode("jkvV"), TextDecoder.decode("jkvk"), reader)
        }
        if (dataType == null) {
            throw Util.missingProperty(TextDecoder.decode("jkv5"), TextDecoder.decode("jkvg"), reader)
        }
        return CustomFieldDto.CustomFieldStringValue.FieldOptions.FieldOptionData(value = value, dataType = dataType)
    }

    override fun toJson(writer: JsonWriter, value: CustomFieldDto.CustomFieldStringValue.FieldOptions.FieldOptionData?) {
        // Refuses a null FieldOptionData with NullPointerException instead of writing JSON null.
        if (value == null) {
            throw NullPointerException(TextDecoder.decode("jkvQ"))
        }
        // Writes value first and then dataType, each through the adapter that also reads it.
        writer.beginObject()
        writer.name(TextDecoder.decode("jkvO"))
        stringAdapter.toJson(writer, value.value)
        writer.name(TextDecoder.decode("jkv4"))
        customFieldDataTypeAdapter.toJson(writer, value.dataType)
        writer.endObject()
    }
}
