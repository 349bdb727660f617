/*
 * Converts OffsetDateTime to and from ISO offset strings, keeping the offset the text carries.
 */
package com.evmelin.api.v2.api.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Reads and writes [OffsetDateTime] values as ISO-8601 strings; JSON null is null both ways.
 */
class OffsetDateTimeAdapter : JsonAdapter<OffsetDateTime?>() {

    override fun fromJson(reader: JsonReader): OffsetDateTime? {
        // Consume the null token; otherwise the reader stays on it and the next read fails.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // Text without an offset throws a DateTimeParseException.
        return OffsetDateTime.parse(reader.nextString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    override fun toJson(writer: JsonWriter, value: OffsetDateTime?) {
        // A null value reaches value(String?) as null and is written as JSON null.
        writer.value(value?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    }
}
