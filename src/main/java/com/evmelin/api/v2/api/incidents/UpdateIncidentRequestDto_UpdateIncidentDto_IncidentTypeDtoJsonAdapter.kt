/*
 * Reads and writes an IncidentTypeDto as a JSON object with two required string properties, id and
 * name, both handled by one String adapter from Moshi. fromJson fills them from matching keys and
 * skips any other key with its value; toJson writes both names in a fixed order.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Collections

import com.squareup.moshi.internal.Util

import app.strings.TextDecoder

class UpdateIncidentRequestDto_UpdateIncidentDto_IncidentTypeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateIncidentRequestDto.UpdateIncidentDto.IncidentTypeDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jknV0"), TextDecoder.decode("jknV5"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Collections.emptySet(), TextDecoder.decode("jknV0"))

  override fun toString(): String = StringBuilder(80).append(TextDecoder.decode("jknVr")).append(TextDecoder.decode("jknVA")).append(')').toString()

  override fun fromJson(reader: JsonReader): UpdateIncidentRequestDto.UpdateIncidentDto.IncidentTypeDto {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for either key throws unexpectedNull immediately; a repeated key
          // overwrites the earlier value.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jknVT"), TextDecoder.decode("jknVT"), reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jknVa"), TextDecoder.decode("jknVa"), reader)
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is only checked after the object ends, id before name, so an object missing both
    // fails on id.
    return UpdateIncidentRequestDto.UpdateIncidentDto.IncidentTypeDto(id ?: throw Util.missingProperty(TextDecoder.decode("jknVT"), TextDecoder.decode("jknVT"), reader), name ?: throw Util.missingProperty(TextDecoder.decode("jknVa"), TextDecoder.decode("jknVa"), reader))
  }

  override fun toJson(writer: JsonWriter, value_: UpdateIncidentRequestDto.UpdateIncidentDto.IncidentTypeDto?) {
    // A null top-level value throws instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException(TextDecoder.decode("jknVX"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jknVS"))
    stringAdapter.toJson(writer, value_.id)
    writer.name(TextDecoder.decode("jknVK"))
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
