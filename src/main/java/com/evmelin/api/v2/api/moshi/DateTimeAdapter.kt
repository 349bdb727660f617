package com.evmelin.api.v2.api.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.joda.time.DateTime

/**
 * Reads and writes Joda [DateTime] values as ISO-8601 strings. Use nullSafe() for nullable values.
 */
class DateTimeAdapter : JsonAdapter<DateTime>() {

    override fun fromJson(reader: JsonReader): DateTime = DateTime.parse(reader.nextString())

    override fun toJson(writer: JsonWriter, value: DateTime?) {
        writer.value(value?.toString())
    }
}
