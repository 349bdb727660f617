/*
 * Converts IncidentResponderResponseDto to and from a JSON object holding one nested responder
 * object. The nested value is handed to the IncidentResponderDto adapter obtained from Moshi at
 * construction. Reading matches keys against a one-entry options table, skips every other key, and
 * builds the DTO only after the object is closed. Writing always emits exactly that one property,
 * and toJson refuses a null DTO.
 */
package com.evmelin.api.v2.api.incidents.responder

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Collections
import com.squareup.moshi.internal.Util

public class IncidentResponderResponseDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<IncidentResponderResponseDto>() {
    /**
     * This is the only key accepted on read: selectName returns 0 for it and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jkWhP"))

    private val incidentResponderDtoAdapter: JsonAdapter<IncidentResponderResponseDto.IncidentResponderDto>

    init {
        // The adapter is resolved once, so every read and write reuses it. The third argument is
        // the field name Moshi attaches to errors raised while resolving it.
        this.incidentResponderDtoAdapter =
            moshi.adapter(IncidentResponderResponseDto.IncidentResponderDto::class.java, Collections.emptySet(),
                TextDecoder.decode("jkWh9"))
    }

    override fun toJson(writer: JsonWriter, value_: IncidentResponderResponseDto?) {
        if (value_ == null) {
            // A null DTO is rejected rather than written as JSON null. Callers that need null
            // support must wrap this adapter, for example with nullSafe().
            throw NullPointerException(TextDecoder.decode("jkWhF"))
        } else {
            writer.beginObject()
            writer.name(TextDecoder.decode("jkWhp"))
            this.incidentResponderDtoAdapter.toJson(writer, value_.incidentResponder)
            writer.endObject()
        }
    }

    override fun fromJson(reader: JsonReader): IncidentResponderResponseDto {
        var nullableincidentResponder: IncidentResponderResponseDto.IncidentResponderDto? =
            null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> {
                    nullableincidentResponder =
                        this.incidentResponderDtoAdapter.fromJson(reader)
                    // An explicit JSON null for the nested object fails here with unexpectedNull.
                    // A missing key is a separate case that is only caught after the loop.
                    if (nullableincidentResponder == null) {
                        throw Util.unexpectedNull(
                            TextDecoder.decode("jkWhM"),
                            TextDecoder.decode("jkWhG"),
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // If the key never appeared, missingProperty is thrown here. For example, {} or an object
        // holding only unknown keys gets through endObject and then fails.
        return IncidentResponderResponseDto(
            nullableincidentResponder
                ?: throw Util.missingProperty(
                    TextDecoder.decode("jkWhM"),
                    TextDecoder.decode("jkWhG"),
                    reader
                )
        )
    }

    /**
     * The 50 is only the builder's initial capacity. The text is two decoded pieces followed by a
     * closing parenthesis.
     */
    override fun toString() = java.lang.StringBuilder(50)
        .append(TextDecoder.decode("jkWhU"))
        .append(TextDecoder.decode("jkWhY"))
        .append(')')
        .toString()
}
