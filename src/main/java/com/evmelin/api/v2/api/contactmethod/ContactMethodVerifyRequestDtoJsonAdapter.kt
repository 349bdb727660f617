/*
 * Converts between JSON objects and ContactMethodVerifyRequestDto, whose two string fields are
 * both required. Reading matches each name against two options and reads the value with one shared
 * string adapter. Any unmatched name is skipped with its value. A null value throws at once, while
 * a missing field throws after the object closes. Writing checks for null and emits both fields in
 * order through the same adapter.
 */
package com.evmelin.api.v2.api.contactmethod

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactMethodVerifyRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContactMethodVerifyRequestDto>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of(
  TextDecoder.decode("jkN4"),
  TextDecoder.decode("jkNO"),
  )

  /**
   * One String adapter serves both fields, since they share the same type and the same empty
   * annotation set.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), TextDecoder.decode("jkN4"))

  override fun toString(): String = buildString(51) {
      append(TextDecoder.decode("jkND"))
      append(TextDecoder.decode("jkNx"))
      append(')')
    }

  override fun fromJson(reader: JsonReader): ContactMethodVerifyRequestDto {
    var code: String? = null
    var address: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(TextDecoder.decode("jkNm"), TextDecoder.decode("jkNm"), reader)
        }
        1 -> {
          address = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(TextDecoder.decode("jkNS"), TextDecoder.decode("jkNS"), reader)
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run here, so when neither field is present, the code field is reported first.
    return ContactMethodVerifyRequestDto(
        code = code ?: throw Util.missingProperty(TextDecoder.decode("jkNm"), TextDecoder.decode("jkNm"), reader),
        address = address ?: throw Util.missingProperty(TextDecoder.decode("jkNS"), TextDecoder.decode("jkNS"), reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContactMethodVerifyRequestDto?) {
    // Null input is rejected rather than written as a JSON null.
    if (value_ == null) {
      throw NullPointerException(TextDecoder.decode("jkNA"))
    }
    writer.run {
      beginObject()
      name(TextDecoder.decode("jkNX"))
      stringAdapter.toJson(this, value_.code)
      name(TextDecoder.decode("jkNr"))
      stringAdapter.toJson(this, value_.address)
      endObject()
    }
  }
}
