/*
 * Converts between JSON objects and ContactMethodVerifyErrorBodyDto, which holds one required
 * nested ErrorDto. Reading walks the object's names and hands the one recognized field to a nested
 * adapter obtained from Moshi. Any other name is skipped along with its value, and reading fails
 * if the field is null or absent. Writing emits an object with one named field through the same
 * nested adapter.
 */
package com.evmelin.api.v2.api.contactmethod

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactMethodVerifyErrorBodyDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContactMethodVerifyErrorBodyDto>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of(TextDecoder.decode("jkNR"))

  private val errorDtoAdapter: JsonAdapter<ContactMethodVerifyErrorBodyDto.ErrorDto> =
      moshi.adapter(ContactMethodVerifyErrorBodyDto.ErrorDto::class.java, emptySet(), TextDecoder.decode("jkNR"))

  override fun toString(): String = buildString(53) {
      append(TextDecoder.decode("jkNV"))
      append(TextDecoder.decode("jkNg"))
      append(')')
    }

  /**
   * If the recognized name repeats, the last value wins. A JSON null there throws at once, while
   * an object that lacks the name throws only after endObject.
   */
  override fun fromJson(reader: JsonReader): ContactMethodVerifyErrorBodyDto {
    var errorDto: ContactMethodVerifyErrorBodyDto.ErrorDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errorDto = errorDtoAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(TextDecoder.decode("jkNJ"), TextDecoder.decode("jkNJ"), reader)
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContactMethodVerifyErrorBodyDto(
        error = errorDto ?: throw Util.missingProperty(TextDecoder.decode("jkNJ"), TextDecoder.decode("jkNJ"), reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContactMethodVerifyErrorBodyDto?) {
    if (value_ == null) {
      throw NullPointerException(TextDecoder.decode("jkNk"))
    }
    writer.run {
      beginObject()
      name(TextDecoder.decode("jkNt"))
      errorDtoAdapter.toJson(this, value_.error)
      endObject()
    }
  }
}
