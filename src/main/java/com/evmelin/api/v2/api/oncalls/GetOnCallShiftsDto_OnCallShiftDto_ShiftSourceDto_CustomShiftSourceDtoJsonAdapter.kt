/*
 * Converts the custom shift source DTO to and from a JSON object whose single required field is a
 * non-null string, shiftId. fromJson loops over the object's names, keeps the shiftId match, and
 * skips everything else. It fails if shiftId is JSON null or never appears. toJson rejects a null
 * DTO and writes just that one field.
 */
package com.evmelin.api.v2.api.oncalls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import app.strings.TextDecoder

class GetOnCallShiftsDto_OnCallShiftDto_ShiftSourceDto_CustomShiftSourceDtoJsonAdapter(moshi:
    Moshi) : JsonAdapter<GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.CustomShiftSourceDto>() {
  /**
   * Only one name is recognised, so selectName yields 0 for it and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      TextDecoder.decode("jVcgt"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      TextDecoder.decode("jVcgV"))

  override fun toJson(writer: JsonWriter, value: GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.CustomShiftSourceDto?) {
    if (value == null) {
      throw NullPointerException(TextDecoder.decode("jVcgT"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jVcgQ"))
    stringAdapter.toJson(writer, value.shiftId)
    writer.endObject()
  }

  /**
   * Trace for {"shiftId":"s1","x":5}: "shiftId" selects 0 and stores "s1". Then "x" selects -1,
   * and its name and value are skipped. After the loop the DTO is returned with shiftId "s1". For
   * {}, the loop ends at once and missingProperty is thrown.
   */
  override fun fromJson(reader: JsonReader): GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.CustomShiftSourceDto {
    reader.beginObject()
    var shiftId: String? = null
    var shiftId_jsonName = ""
    var shiftId_name = ""
    while (true) {
      val hasNext = reader.hasNext()
      shiftId_jsonName = TextDecoder.decode("jVcg0")
      shiftId_name = TextDecoder.decode("jVcgO")
      if (!hasNext) {
        break
      }
      when (reader.selectName(options)) {
        0 -> {
          shiftId = stringAdapter.fromJson(reader)
          if (shiftId == null) {
            throw Util.unexpectedNull(shiftId_name, shiftId_jsonName, reader)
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
    if (shiftId == null) {
      throw Util.missingProperty(shiftId_name, shiftId_jsonName, reader)
    }
    return GetOnCallShiftsDto.OnCallShiftDto.ShiftSourceDto.CustomShiftSourceDto(
        shiftId = shiftId
        )
  }

  /**
   * Builds a fixed description from two decoded pieces and a closing parenthesis. The 91 is only
   * the builder's starting capacity.
   */
  override fun toString(): String = StringBuilder(91).apply {
      append(TextDecoder.decode("jVcga"))
      append(TextDecoder.decode("jVcgm"))
      append(')')
    }.toString()
}
