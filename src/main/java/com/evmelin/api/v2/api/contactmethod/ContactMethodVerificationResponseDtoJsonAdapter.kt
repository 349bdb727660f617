/*
 * Reads and writes ContactMethodVerificationResponseDto with Moshi's streaming reader and writer.
 * The nested contact method object goes to an adapter taken from the Moshi instance. fromJson
 * walks the keys, keeps the one that matches and skips the rest, then builds the DTO. toJson
 * writes an object with a single key.
 */
package com.evmelin.api.v2.api.contactmethod

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactMethodVerificationResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ContactMethodVerificationResponseDto>() {

  /**
   * Options holds one name, so selectName returns 0 for that key and -1 for any other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jkNcR"))

  private val contactMethodDtoAdapter: JsonAdapter<ContactMethodVerificationResponseDto.ContactMethodDto> =
      moshi.adapter(ContactMethodVerificationResponseDto.ContactMethodDto::class.java, emptySet(), TextDecoder.decode("jkNc7"))

  override fun fromJson(reader: JsonReader): ContactMethodVerificationResponseDto {
    var contactMethod: ContactMethodVerificationResponseDto.ContactMethodDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once. A repeated key overwrites the earlier value.
        0 -> contactMethod = contactMethodDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jkNct"), TextDecoder.decode("jkNcH"), reader)
        -1 -> {
          // Both the name and the value are skipped so the reader stays on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // If the key never appeared, contactMethod is still null and missingProperty throws.
    return ContactMethodVerificationResponseDto(
        contactMethod = contactMethod ?: throw Util.missingProperty(TextDecoder.decode("jkNct"), TextDecoder.decode("jkNcH"), reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContactMethodVerificationResponseDto?) {
    // Null input is rejected instead of being written as JSON null.
    if (value_ == null) throw NullPointerException(TextDecoder.decode("jkNcg"))

    writer.beginObject()
    writer.name(TextDecoder.decode("jkNcV"))
    contactMethodDtoAdapter.toJson(writer, value_.contactMethod)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity only presizes the builder; the result is the two decoded strings followed by
    // ')'.
    val sb = StringBuilder(58)
    sb.append(TextDecoder.decode("jkNc5")).append(TextDecoder.decode("jkNc0")).append(')')
    return sb.toString()
  }
}
