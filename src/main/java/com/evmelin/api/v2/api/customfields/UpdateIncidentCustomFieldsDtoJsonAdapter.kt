/*
 * Reads and writes UpdateIncidentCustomFieldsDto as a JSON object holding one list of
 * UpdateCustomFieldDto. fromJson matches names against a one-entry option table, hands the
 * matching value to a list adapter and skips every other name. toJson writes one name and then the
 * list through that same adapter, which is built once from the constructor's Moshi and shared by
 * both directions.
 */
package com.evmelin.api.v2.api.customfields

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.strings.TextDecoder

/**
 * Help Moshi understand how to marshal the Kotlin [UpdateIncidentCustomFieldsDto] class.
 */
class UpdateIncidentCustomFieldsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateIncidentCustomFieldsDto>() {

    /**
     * selectName returns 0 for this one name and -1 for any other.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(TextDecoder.decode("jkvZD"))
    private val listOfUpdateCustomFieldDtoAdapter: JsonAdapter<List<UpdateCustomFieldDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UpdateCustomFieldDto::class.java),
                    emptySet(),
                    TextDecoder.decode("jkvZy"))

    override fun fromJson(reader: JsonReader): UpdateIncidentCustomFieldsDto {

        // Stays null until the known name is read, so if the object never contains it the
        // constructor call below throws missingProperty.
        var customFields: List<UpdateCustomFieldDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull, so a null list and an absent one
                // fail with different errors. If the name repeats, the last value wins.
                0 -> customFields = listOfUpdateCustomFieldDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(TextDecoder.decode("jkvZw"),
                                TextDecoder.decode("jkvZ2"), reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateIncidentCustomFieldsDto(
                customFields = customFields
                        ?: throw Util.missingProperty(TextDecoder.decode("jkvZw"),
                                TextDecoder.decode("jkvZ2"), reader)
        )
    }

    /**
     * Null is refused here rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: UpdateIncidentCustomFieldsDto?) {
        if (value_ == null) {
            throw NullPointerException(TextDecoder.decode("jkvZC"))
        }
        writer.beginObject()
        writer.name(TextDecoder.decode("jkvZ6"))
        listOfUpdateCustomFieldDtoAdapter.toJson(writer, value_.customFields)
        writer.endObject()
    }

    override fun toString(): String {
        val _sb = StringBuilder(51)
        _sb.append(TextDecoder.decode("jkvZo"))
        _sb.append(TextDecoder.decode("jkvZl"))
        _sb.append(')')
        return _sb.toString()
    }
}
