/*
 * Converts between JSON and AddIncidentNoteResponseDto.ChannelDto, an object holding one required
 * string that goes through a Moshi String adapter. fromJson accepts names in any order, keeps the
 * last value seen for the known name and skips unknown ones. toJson rejects a null DTO before
 * writing anything.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.strings.TextDecoder

public class AddIncidentNoteResponseDto_ChannelDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddIncidentNoteResponseDto.ChannelDto>() {
  private val options: Options = Options.of(TextDecoder.decode("jkntC"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      TextDecoder.decode("jkntC"))

  override fun toString(): String = buildString(59) {
      append(TextDecoder.decode("jkntG")).append(TextDecoder.decode("jkntM")).append(')') }

  override fun fromJson(reader: JsonReader): AddIncidentNoteResponseDto.ChannelDto {
    var summary1: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _v = stringAdapter.fromJson(reader)
          // A repeated name overwrites the earlier value, but an explicit null throws.
          summary1 = _v ?: throw Util.unexpectedNull(TextDecoder.decode("jkntB"),
              TextDecoder.decode("jkntB"), reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the known name can fill summary1, so an object such as {} ends here with a
    // missing-property error.
    return AddIncidentNoteResponseDto.ChannelDto(
        summary = summary1 ?: throw Util.missingProperty(TextDecoder.decode("jkntB"),
            TextDecoder.decode("jkntB"), reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AddIncidentNoteResponseDto.ChannelDto?) {
    // The check comes before beginObject, so a null value never leaves a half-written object in
    // the writer.
    if (value == null) {
      throw NullPointerException(TextDecoder.decode("jknt3"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jkntb"))
    stringAdapter.toJson(writer, value.summary)
    writer.endObject()
  }
}
