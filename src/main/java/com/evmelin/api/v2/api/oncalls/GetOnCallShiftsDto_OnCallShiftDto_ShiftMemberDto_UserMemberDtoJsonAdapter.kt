/*
 * Converts UserMemberDto to and from JSON. fromJson reads three keys by their options index:
 * userId and name must be present and non-null, while color is optional and may be null. Unknown
 * keys are skipped, and the DTO is built through its primary constructor after the object closes.
 * toJson writes the three properties in a fixed order.
 */
package com.evmelin.api.v2.api.oncalls

import com.evmelin.api.v2.api.oncalls.GetOnCallShiftsDto.OnCallShiftDto.ShiftMemberDto.UserMemberDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import app.strings.TextDecoder

import java.util.Collections

import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [GetOnCallShiftsDto.OnCallShiftDto.ShiftMemberDto.UserMemberDto].
 */
public class GetOnCallShiftsDto_OnCallShiftDto_ShiftMemberDto_UserMemberDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserMemberDto>() {
  /**
   * This order fixes the indexes 0 to 2 used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      TextDecoder.decode("jVc5h"), TextDecoder.decode("jVc5j"), TextDecoder.decode("jVc5c")
      )

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, Collections.emptySet(), TextDecoder.decode("jVc5Z"))

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, Collections.emptySet(), TextDecoder.decode("jVc5c"))


  override public fun fromJson(reader: JsonReader): UserMemberDto {
    reader.beginObject()
    var userId: String? = null
    var name: String? = null
    var color: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // An explicit null for userId or name fails immediately; absence is caught after the loop.
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jVc5i"),
        TextDecoder.decode("jVc57"), reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jVc5J"),
        TextDecoder.decode("jVc5J"), reader)
        // color has no presence check: a missing key and a null value both leave it null.
        2 -> color = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Only userId and name can raise missingProperty here.
    return UserMemberDto(
        userId = userId ?: throw Util.missingProperty(TextDecoder.decode("jVc5i"), TextDecoder.decode("jVc57"),
            reader),
        name = name ?: throw Util.missingProperty(TextDecoder.decode("jVc5J"), TextDecoder.decode("jVc5J"), reader),
        color = color
    )
  }

  /**
   * A null color is passed to the writer as null; whether it is emitted depends on the writer's
   * serializeNulls setting.
   */
  override public fun toJson(writer: JsonWriter, value_: UserMemberDto?): Unit {
    if (value_ == null) {
      throw NullPointerException(TextDecoder.decode("jVc5g"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jVc5t"))
    stringAdapter.toJson(writer, value_.userId)
    writer.name(TextDecoder.decode("jVc5k"))
    stringAdapter.toJson(writer, value_.name)
    writer.name(TextDecoder.decode("jVc5V"))
    nullableStringAdapter.toJson(writer, value_.color)
    writer.endObject()
  }

  override public fun toString(): String {
    val sb_ = StringBuilder(84)
    sb_.append(TextDecoder.decode("jVc55"))
    sb_.append(TextDecoder.decode("jVc50"))
    sb_.append(')')
    return sb_.toString()
  }
}
