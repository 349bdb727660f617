/*
 * Reads and writes IncidentsErrorDto.ErrorDto as a JSON object with one string field, using
 * Moshi's String adapter. Writing refuses a null DTO, and reading skips names it does not know and
 * throws when the message is null or never appears.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import java.util.Collections
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class IncidentsErrorDto_ErrorDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<IncidentsErrorDto.ErrorDto>() {
  /**
   * Index 0 is the message name, and any other name gives -1 and is skipped below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jknJq"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      Collections.emptySet(), TextDecoder.decode("jknJq"))

  public override fun toJson(writer: JsonWriter, value_: IncidentsErrorDto.ErrorDto?) {
    if (value_ == null) {
      throw NullPointerException(TextDecoder.decode("jknJH"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jknJJ"))
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): IncidentsErrorDto.ErrorDto {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            TextDecoder.decode("jknJ7"), TextDecoder.decode("jknJ7"), reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs after the closing brace, so an absent message is reported only once the whole
    // object has been consumed.
    return IncidentsErrorDto.ErrorDto(
        message = message ?: throw Util.missingProperty(TextDecoder.decode("jknJ7"),
            TextDecoder.decode("jknJ7"), reader)
        )
  }

  /**
   * Returns a fixed label, and 48 is only the builder's starting capacity.
   */
  public override fun toString(): String = buildString(48) {
      append(TextDecoder.decode("jknJt"))
      append(TextDecoder.decode("jknJk"))
      append(')')
    }
}
