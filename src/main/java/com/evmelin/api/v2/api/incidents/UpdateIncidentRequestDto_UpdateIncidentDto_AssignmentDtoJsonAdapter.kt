/*
 * Reads and writes an AssignmentDto as a JSON object with one required property, decoded and
 * encoded by an assignee adapter obtained from Moshi. fromJson keeps the value of the last
 * matching key, skips every other key with its value, and builds the object once the reader has
 * left the object; toJson writes the single name and value.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Collections

import com.squareup.moshi.internal.Util

import app.strings.TextDecoder

class UpdateIncidentRequestDto_UpdateIncidentDto_AssignmentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateIncidentRequestDto.UpdateIncidentDto.AssignmentDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jkn7S"))

  private val assigneeDtoAdapter: JsonAdapter<UpdateIncidentRequestDto.UpdateIncidentDto.AssignmentDto.AssigneeDto> = moshi.adapter(UpdateIncidentRequestDto.UpdateIncidentDto.AssignmentDto.AssigneeDto::class.java, Collections.emptySet(), TextDecoder.decode("jkn7S"))

  override fun toString(): String = StringBuilder(78).append(TextDecoder.decode("jkn7u")).append(TextDecoder.decode("jkn78")).append(')').toString()

  override fun fromJson(reader: JsonReader): UpdateIncidentRequestDto.UpdateIncidentDto.AssignmentDto {
    reader.beginObject()
    var assignee: UpdateIncidentRequestDto.UpdateIncidentDto.AssignmentDto.AssigneeDto? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for this key is rejected at once, so assignee can only still be null
          // afterwards if the key never appeared.
          assignee = assigneeDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jkn7A"), TextDecoder.decode("jkn7A"), reader)
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is reported only after endObject, so a missing assignee fails after the whole object
    // has been consumed.
    return UpdateIncidentRequestDto.UpdateIncidentDto.AssignmentDto(assignee ?: throw Util.missingProperty(TextDecoder.decode("jkn7A"), TextDecoder.decode("jkn7A"), reader))
  }

  override fun toJson(writer: JsonWriter, value_: UpdateIncidentRequestDto.UpdateIncidentDto.AssignmentDto?) {
    if (value_ == null) {
      throw NullPointerException(TextDecoder.decode("jkn7y"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jkn7x"))
    assigneeDtoAdapter.toJson(writer, value_.assignee)
    writer.endObject()
  }
}
