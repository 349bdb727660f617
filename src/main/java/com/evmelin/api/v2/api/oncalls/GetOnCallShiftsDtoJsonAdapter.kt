/*
 * Converts GetOnCallShiftsDto to and from JSON through Moshi, using one child adapter per value
 * type, each fetched from the Moshi instance when the adapter is built. fromJson matches each key
 * against the options table and sends the value to the adapter for that slot. It holds each result
 * in a local and builds the DTO only after the object closes. All seven properties are required:
 * an explicit JSON null fails at once with unexpectedNull, and an absent key fails at the end with
 * missingProperty. toJson writes seven name/value pairs in a fixed order through the same child
 * adapters.
 */
package com.evmelin.api.v2.api.oncalls

import com.evmelin.api.v2.api.oncalls.GetOnCallShiftsDto.OnCallShiftDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import app.strings.TextDecoder

import java.util.Collections

import com.squareup.moshi.internal.Util

import java.time.OffsetDateTime

/**
 * JSON adapter for [GetOnCallShiftsDto].
 */
public class GetOnCallShiftsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetOnCallShiftsDto>() {
  /**
   * The position of each name in this list is the index selectName returns, so cases 0 to 6 in
   * fromJson depend on this order. Reordering the names without reordering the cases would put
   * values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      TextDecoder.decode("jVcRg"), TextDecoder.decode("jVcR5"), TextDecoder.decode("jVcR0"),
      TextDecoder.decode("jVcRO"), TextDecoder.decode("jVcR4"), TextDecoder.decode("jVcRk"),
      TextDecoder.decode("jVcRV")
      )

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, Collections.emptySet(), TextDecoder.decode("jVcRT"))

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, Collections.emptySet(), TextDecoder.decode("jVcRm"))

  /**
   * Shared by both string-list properties, userIds and scheduleIds.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), Collections.emptySet(), TextDecoder.decode("jVcRS"))

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(java.lang.Boolean.TYPE, Collections.emptySet(), TextDecoder.decode("jVcRK"))

  /**
   * Each element is handed to whatever adapter Moshi resolves for OnCallShiftDto, so nested shift
   * objects are parsed there, not in this class.
   */
  private val listOfOnCallShiftDtoAdapter: JsonAdapter<List<OnCallShiftDto>> =
      moshi.adapter<List<OnCallShiftDto>>(Types.newParameterizedType(List::class.java, OnCallShiftDto::class.java), Collections.emptySet(), TextDecoder.decode("jVcRX"))


  override public fun fromJson(reader: JsonReader): GetOnCallShiftsDto {
    reader.beginObject()
    // Each local stays null until its key is read, so after the loop a null means the key never
    // appeared; this is how the final step tells a missing key from a present one.
    var since: OffsetDateTime? = null
    var until: OffsetDateTime? = null
    var timeZone: String? = null
    var userIds: List<String>? = null
    var scheduleIds: List<String>? = null
    var moreUserOnCalls: Boolean? = null
    var onCalls: List<OnCallShiftDto>? = null
    while (reader.hasNext()) {
      // If a key occurs twice, the later value wins, since each case just reassigns its local.
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are skipped along with their values, so extra fields do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // A present key holding JSON null fails here instead of being treated as absent.
          since = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jVcRC"),
          TextDecoder.decode("jVcRC"), reader)
        }

        1 -> {
          until = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jVcRo"),
          TextDecoder.decode("jVcRo"), reader)
        }

        2 -> {
          timeZone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jVcRD"),
          TextDecoder.decode("jVcRA"), reader)
        }

        3 -> {
          userIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jVcRy"),
          TextDecoder.decode("jVcRx"), reader)
        }

        4 -> {
          scheduleIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jVcR8"),
          TextDecoder.decode("jVcRu"), reader)
        }

        5 -> {
          moreUserOnCalls = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jVcRw"),
          TextDecoder.decode("jVcR2"), reader)
        }

        6 -> {
          onCalls = listOfOnCallShiftDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jVcR6"),
          TextDecoder.decode("jVcR1"), reader)
        }
      }
    }
    reader.endObject()
    // Any property still null here was absent from the JSON; the first one found in this argument
    // order raises missingProperty.
    return GetOnCallShiftsDto(
        since = since ?: throw Util.missingProperty(TextDecoder.decode("jVcRC"), TextDecoder.decode("jVcRC"), reader),
        until = until ?: throw Util.missingProperty(TextDecoder.decode("jVcRo"), TextDecoder.decode("jVcRo"), reader),
        timeZone = timeZone ?: throw Util.missingProperty(TextDecoder.decode("jVcRD"), TextDecoder.decode("jVcRA"), reader),
        userIds = userIds ?: throw Util.missingProperty(TextDecoder.decode("jVcRy"), TextDecoder.decode("jVcRx"), reader),
        scheduleIds = scheduleIds ?: throw Util.missingProperty(TextDecoder.decode("jVcR8"), TextDecoder.decode("jVcRu"), reader),
        moreUserOnCalls = moreUserOnCalls ?: throw Util.missingProperty(TextDecoder.decode("jVcRw"), TextDecoder.decode("jVcR2"), reader),
        onCalls = onCalls ?: throw Util.missingProperty(TextDecoder.decode("jVcR6"), TextDecoder.decode("jVcR1"), reader)
    )
  }

  /**
   * Writes seven name/value pairs in a fixed order, each value through the same adapter that reads
   * that property.
   */
  override public fun toJson(writer: JsonWriter, value_: GetOnCallShiftsDto?): Unit {
    if (value_ == null) {
      // A null DTO is rejected instead of being written as JSON null.
      throw NullPointerException(TextDecoder.decode("jVcRI"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jVcRP"))
    offsetDateTimeAdapter.toJson(writer, value_.since)
    writer.name(TextDecoder.decode("jVcRB"))
    offsetDateTimeAdapter.toJson(writer, value_.until)
    writer.name(TextDecoder.decode("jVcR9"))
    stringAdapter.toJson(writer, value_.timeZone)
    writer.name(TextDecoder.decode("jVcRb"))
    listOfStringAdapter.toJson(writer, value_.userIds)
    writer.name(TextDecoder.decode("jVcR3"))
    listOfStringAdapter.toJson(writer, value_.scheduleIds)
    writer.name(TextDecoder.decode("jVcRG"))
    booleanAdapter.toJson(writer, value_.moreUserOnCalls)
    writer.name(TextDecoder.decode("jVcRM"))
    listOfOnCallShiftDtoAdapter.toJson(writer, value_.onCalls)
    writer.endObject()
  }

  override public fun toString(): String {
    // 40 is only the builder's starting capacity; longer text still fits.
    val sb_ = StringBuilder(40)
    sb_.append(TextDecoder.decode("jVcRp"))
    sb_.append(TextDecoder.decode("jVcRF"))
    sb_.append(')')
    return sb_.toString()
  }
}
