/*
 * Converts the schedule rotation shift override source DTO to and from JSON, where rotationId and
 * overrideId are required non-null strings and rotationName is optional. Required fields go
 * through a non-null String adapter and rotationName through a separate nullable one; both come
 * from the Moshi instance given at construction. fromJson collects the values into locals and
 * skips unknown names. After the object closes, it checks that both required fields were seen,
 * then builds the DTO. toJson writes all three fields in the order rotationId, rotationName,
 * overrideId.
 */
package com.evmelin.api.v2.api.oncalls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import app.strings.TextDecoder

class GetOnCallShiftsDto_OnCallShiftDto_ShiftSourceDto_ScheduleRotationShiftOverrideSourceDtoJsonAdapter(moshi:
    Moshi) :
    JsonAdapter<GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.ScheduleRotationShiftOverrideSourceDto>() {
  /**
   * Positions 0, 1 and 2 map to rotationId, rotationName and overrideId in the when below.
   * Reordering this table without changing the branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      TextDecoder.decode("jVckm"), TextDecoder.decode("jVckT"), TextDecoder.decode("jVcka"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      TextDecoder.decode("jVckK"))

  /**
   * Kept apart from stringAdapter so that a JSON null for rotationName is accepted instead of
   * raising unexpectedNull.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), TextDecoder.decode("jVckr"))

  override fun toJson(writer: JsonWriter, value: GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.ScheduleRotationShiftOverrideSourceDto?) {
    if (value == null) {
      throw NullPointerException(TextDecoder.decode("jVck6"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jVck2"))
    stringAdapter.toJson(writer, value.rotationId)
    writer.name(TextDecoder.decode("jVckw"))
    // A null rotationName goes through the nullable adapter, so the writer's own null handling
    // decides how it appears.
    nullableStringAdapter.toJson(writer, value.rotationName)
    writer.name(TextDecoder.decode("jVck1"))
    stringAdapter.toJson(writer, value.overrideId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader):
      GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.ScheduleRotationShiftOverrideSourceDto {
    reader.beginObject()
    var rotationId: String? = null
    var rotationId_jsonName = ""
    var rotationId_name = ""
    var rotationName: String? = null
    var overrideId: String? = null
    var overrideId_jsonName = ""
    var overrideId_name = ""
    while (true) {
      val hasNext = reader.hasNext()
      rotationId_jsonName = TextDecoder.decode("jVckD")
      rotationId_name = TextDecoder.decode("jVckx")
      overrideId_jsonName = TextDecoder.decode("jVcky")
      overrideId_name = TextDecoder.decode("jVcku")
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
        // There is no null check here. Either a JSON null or an absent key leaves rotationName
        // null, and the constructor accepts that.
        1 -> rotationName = nullableStringAdapter.fromJson(reader)
        2 -> {
          overrideId = stringAdapter.fromJson(reader)
          if (overrideId == null) {
            throw Util.unexpectedNull(overrideId_name, overrideId_jsonName, reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the two required fields are checked. For example,
    // {"rotationId":"r","rotationName":null} gets past the first check but fails on overrideId
    // with missingProperty.
    if (rotationId == null) {
      throw Util.missingProperty(rotationId_name, rotationId_jsonName, reader)
    }
    if (overrideId == null) {
      throw Util.missingProperty(overrideId_name, overrideId_jsonName, reader)
    }
    return GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.ScheduleRotationShiftOverrideSourceDto(
        rotationId = rotationId,
        rotationName = rotationName,
        overrideId = overrideId
        )
  }

  override fun toString(): String = StringBuilder(109).apply {
      append(TextDecoder.decode("jVckC"))
      append(TextDecoder.decode("jVcko"))
      append(')')
    }.toString()
}
