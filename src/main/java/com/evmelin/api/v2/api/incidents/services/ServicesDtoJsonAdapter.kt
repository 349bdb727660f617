/*
 * Converts ServicesDto to and from a JSON object with a single list field, passing each list to
 * the adapter Moshi supplies for lists of ServiceDto. fromJson reads names in any order, skips
 * unknown ones, and throws if the list is absent or null. toJson throws on a null value and
 * otherwise writes the one field.
 */
package com.evmelin.api.v2.api.incidents.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import app.strings.TextDecoder

internal class ServicesDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServicesDto>() {

    /**
     * Only one name is listed, so selectName returns 0 for it and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        TextDecoder.decode("jksK")
    )
    /**
     * Resolved once, when the adapter is built from the given Moshi instance, and reused for every
     * read and write.
     */
    private val listOfServiceDtoAdapter: JsonAdapter<List<ServicesDto.ServiceDto>> = moshi
        .adapter(
            Types.newParameterizedType(
                List::class.java,
                ServicesDto.ServiceDto::class.java
            ), emptySet(), TextDecoder.decode("jksK")
        )

    override fun toString(): String = buildString(33) {
        append(TextDecoder.decode("jks8"))
        append(TextDecoder.decode("jks2"))
        append(')')
    }

    override fun fromJson(reader: JsonReader): ServicesDto {
        reader.beginObject()
        var _services: List<ServicesDto.ServiceDto>? = null
        val _missingProperties = TextDecoder.decode("jksD")
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once instead of leaving the field unset.
                0 -> _services = listOfServiceDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                      _missingProperties,
                      _missingProperties,
                      reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed so that the next hasNext call starts at a name and not
                    // at the leftover value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This covers input that never contained the field, such as an empty object {}; without
        // this check the loop would end without error.
        if (_services == null) throw Util.missingProperty(_missingProperties, _missingProperties, reader)
        return ServicesDto(
              _services)
    }

    override fun toJson(writer: JsonWriter, value_: ServicesDto?) {
        if (value_ == null) {
            // The adapter does not accept null itself; a caller that needs null handling has to
            // wrap it, for example with nullSafe().
            throw NullPointerException(TextDecoder.decode("jksu"))
        }
        writer.beginObject()
        writer.name(TextDecoder.decode("jksy"))
        listOfServiceDtoAdapter.toJson(writer, value_.services)
        writer.endObject()
    }
}
