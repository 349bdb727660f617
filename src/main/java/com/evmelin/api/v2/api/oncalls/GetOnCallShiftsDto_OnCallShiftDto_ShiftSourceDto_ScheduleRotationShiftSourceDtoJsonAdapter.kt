/*
 * Converts the schedule rotation shift source DTO to and from a JSON object with a required string
 * rotationId and an optional, nullable rotationName. fromJson matches each name against a
 * two-entry options table and skips unmatched names. It builds the DTO once the object closes,
 * failing only when rotationId is null or missing. toJson writes both fields through the matching
 * adapters, one non-null and one nullable, both taken from Moshi at construction.
 */
package com.evmelin.api.v2.api.oncalls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import app.strings.TextDecoder

class GetOnCallShiftsDto_OnCallShiftDto_ShiftSourceDto_ScheduleRotationShiftSourceDtoJsonAdapter(moshi:
    Moshi) : JsonAdapter<GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.ScheduleRotationShiftSourceDto>() {
  /**
   * Index 0 selects rotationId and index 1 selects rotationName. The when branches depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      TextDecoder.decode("jVcjH"), TextDecoder.decode("jVcjt"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      TextDecoder.decode("jVcjV"))

  /**
   * Lets rotationName read and write JSON null without the unexpectedNull failure that
   * stringAdapter's callers raise.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), TextDecoder.decode("jVcj5"))

  override fun toJson(writer: JsonWriter, value: GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.ScheduleRotationShiftSourceDto?) {
    if (value == null) {
      throw NullPointerException(TextDecoder.decode("jVcjm"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jVcjT"))
    stringAdapter.toJson(writer, value.rotationId)
    writer.name(TextDecoder.decode("jVcja"))
    nullableStringAdapter.toJson(writer, value.rotationName)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.ScheduleRotationShiftSourceDto {
    reader.beginObject()
    var rotationId: String? = null
    var rotationId_jsonName = ""
    var rotationId_name = ""
    var rotationName: String? = null
    while (true) {
      val hasNext = reader.hasNext()
      rotationId_jsonName = TextDecoder.decode("jVcjO")
      rotationId_name = TextDecoder.decode("jVcj4")
      if (!hasNext) {
        break
      }
      when (reader.selectName(options)) {
        0 -> {
          rotationId = stringAdapter.fromJson(reader)
          if (rotationId == null) {
            throw Util.unexpectedNull(rotationId_name, rotationId_jsonName, reader)
          }
        }
        // A null here is kept as is, so {"rotationId":"r","rotationName":null} yields a DTO with
        // rotationName null.
        1 -> rotationName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // rotationId is the only field whose absence fails. For {"rotationName":"n"}, the loop stores
    // "n", rotationId stays null, and missingProperty is thrown here.
    if (rotationId == null) {
      throw Util.missingProperty(rotationId_name, rotationId_jsonName, reader)
    }
    return GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.ScheduleRotationShiftSourceDto(
        rotationId = rotationId,
        rotationName = rotationName
        )
  }

  /**
   * Builds a fixed description from two decoded pieces plus ')'. The 101 only sets the builder's
   * initial capacity.
   */
  override fun toString(): String = StringBuilder(101).apply {
      append(TextDecoder.decode("jVcjS"))
      append(TextDecoder.decode("jVcjK"))
      append(')')
    }.toString()
}
