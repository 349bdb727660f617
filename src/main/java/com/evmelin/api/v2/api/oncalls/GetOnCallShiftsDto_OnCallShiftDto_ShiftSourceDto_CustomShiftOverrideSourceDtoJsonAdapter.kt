/*
 * Converts the custom shift override source DTO to and from a JSON object with two required string
 * fields, shiftId and overrideId. fromJson reads the object's names by matching them against a
 * fixed options table and stores each match in a local. It skips unknown names, and builds the DTO
 * only once both values are present and non-null. toJson writes the same two fields back in a
 * fixed order. Both directions share one String adapter obtained from Moshi when the adapter is
 * built.
 */
package com.evmelin.api.v2.api.oncalls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import app.strings.TextDecoder

class GetOnCallShiftsDto_OnCallShiftDto_ShiftSourceDto_CustomShiftOverrideSourceDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.CustomShiftOverrideSourceDto>() {
  /**
   * selectName returns a position in this table, so index 0 must stay tied to shiftId and index 1
   * to overrideId in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      TextDecoder.decode("jVciL"), TextDecoder.decode("jVci7"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      TextDecoder.decode("jVciJ"))

  override fun toJson(writer: JsonWriter,
      value: GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.CustomShiftOverrideSourceDto?) {
    // A null DTO is rejected outright instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException(TextDecoder.decode("jVciQ"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jVciO"))
    stringAdapter.toJson(writer, value.shiftId)
    writer.name(TextDecoder.decode("jVci4"))
    stringAdapter.toJson(writer, value.overrideId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader):
      GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.CustomShiftOverrideSourceDto {
    reader.beginObject()
    var shiftId: String? = null
    var shiftId_jsonName = ""
    var shiftId_name = ""
    var overrideId: String? = null
    var overrideId_jsonName = ""
    var overrideId_name = ""
    while (true) {
      val hasNext = reader.hasNext()
      shiftId_jsonName = TextDecoder.decode("jVcik")
      shiftId_name = TextDecoder.decode("jVciV")
      overrideId_jsonName = TextDecoder.decode("jVcig")
      overrideId_name = TextDecoder.decode("jVci5")
      if (!hasNext) {
        break
      }
      // If a key appears twice, the later value overwrites the earlier one. A JSON null for either
      // field fails at once through unexpectedNull, before the rest of the object is read.
      when (reader.selectName(options)) {
        0 -> {
          shiftId = stringAdapter.fromJson(reader)
          if (shiftId == null) {
            throw Util.unexpectedNull(shiftId_name, shiftId_jsonName, reader)
          }
        }
        1 -> {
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
    // An absent field fails here with missingProperty, after the whole object has been consumed.
    // For example, input {"shiftId":"a"} reaches this point with overrideId still null. The name
    // strings are set on every pass, including the last one before break, so they hold their
    // values here.
    if (shiftId == null) {
      throw Util.missingProperty(shiftId_name, shiftId_jsonName, reader)
    }
    if (overrideId == null) {
      throw Util.missingProperty(overrideId_name, overrideId_jsonName, reader)
    }
    return GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.CustomShiftOverrideSourceDto(
        shiftId = shiftId,
        overrideId = overrideId
        )
  }

  override fun toString(): String = StringBuilder(99).apply {
      append(TextDecoder.decode("jVciT"))
      append(TextDecoder.decode("jVcia"))
      append(')')
    }.toString()
}
