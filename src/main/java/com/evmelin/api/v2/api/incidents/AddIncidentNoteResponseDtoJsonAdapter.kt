/*
 * Converts between JSON objects and AddIncidentNoteResponseDto, whose one required value is read
 * and written by the Moshi adapter for NoteResponseDto. fromJson walks the object's names, hands
 * the matching one to that nested adapter and skips all others. toJson writes one name and then
 * the nested object.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.strings.TextDecoder

class AddIncidentNoteResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddIncidentNoteResponseDto>() {
  /**
   * Holds a single name, so selectName below yields 0 for it and -1 for any other name.
   */
  private val options: Options = Options.of(TextDecoder.decode("jknTJ"))

  private val noteResponseDtoAdapter: JsonAdapter<AddIncidentNoteResponseDto.NoteResponseDto> =
      moshi.adapter(AddIncidentNoteResponseDto.NoteResponseDto::class.java, emptySet(),
      TextDecoder.decode("jknTJ"))

  override fun toString(): String = buildString(48) {
      append(TextDecoder.decode("jknTO")).append(TextDecoder.decode("jknT4")).append(')') }

  override fun fromJson(reader: JsonReader): AddIncidentNoteResponseDto {
    var note1: AddIncidentNoteResponseDto.NoteResponseDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _v = noteResponseDtoAdapter.fromJson(reader)
          // An explicit JSON null here fails at once instead of leaving the value unset.
          note1 = _v ?: throw Util.unexpectedNull(TextDecoder.decode("jknTV"),
              TextDecoder.decode("jknTV"), reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the name never appeared, note1 is still null and construction fails with a
    // missing-property error.
    return AddIncidentNoteResponseDto(
        note = note1 ?: throw Util.missingProperty(TextDecoder.decode("jknTV"),
            TextDecoder.decode("jknTV"), reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AddIncidentNoteResponseDto?) {
    if (value == null) {
      throw NullPointerException(TextDecoder.decode("jknT0"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jknT5"))
    noteResponseDtoAdapter.toJson(writer, value.note)
    writer.endObject()
  }
}
