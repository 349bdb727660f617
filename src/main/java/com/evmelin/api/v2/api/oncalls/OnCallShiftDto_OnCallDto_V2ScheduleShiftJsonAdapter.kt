/*
 * Converts JSON objects to and from OnCallShiftDto.OnCallDto.V2ScheduleShift using Moshi. Delegate
 * adapters for each property type come from the Moshi instance passed in, and one string adapter
 * serves id, scheduleId and scheduleName alike. fromJson reads keys by their index in the options
 * table into local variables, then calls the constructor once the object ends, failing if a
 * required property is missing. toJson writes all twelve properties in a fixed order. No property
 * here has a default, so no mask or reflective constructor is involved, unlike the user shift
 * adapter.
 */
package com.evmelin.api.v2.api.oncalls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import gnsDy2.dNqLn5.xwjUW6

import org.joda.time.DateTime

class OnCallShiftDto_OnCallDto_V2ScheduleShiftJsonAdapter(moshi: Moshi) :
  JsonAdapter<OnCallShiftDto.OnCallDto.V2ScheduleShift>() {

  /**
   * The index in this list is what selectName returns; branch 0 is type and branch 11 is
   * escalationPolicies, so reordering names here requires renumbering the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(xwjUW6.yvDtp0("z0XAs"),
      xwjUW6.yvDtp0("z0XAf"), xwjUW6.yvDtp0("z0XAg"), xwjUW6.yvDtp0("z0XAi"), xwjUW6.yvDtp0("z0XAE"),
      xwjUW6.yvDtp0("z0XAB"), xwjUW6.yvDtp0("z0XAa"), xwjUW6.yvDtp0("z0XAx"), xwjUW6.yvDtp0("z0XA5"),
      xwjUW6.yvDtp0("z0XAN"), xwjUW6.yvDtp0("z0XAR"), xwjUW6.yvDtp0("z0XA1"))

  private val onCallTypeAdapter: JsonAdapter<OnCallShiftDto.OnCallDto.OnCallType> =
      moshi.adapter(OnCallShiftDto.OnCallDto.OnCallType::class.java, emptySet(), xwjUW6.yvDtp0("z0XAC"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      xwjUW6.yvDtp0("z0XA2"))

  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), xwjUW6.yvDtp0("z0XAL"))

  /**
   * Built from the same String class as stringAdapter but typed as nullable; used only for
   * overrideId and scheduleDescription, the two properties that accept null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), xwjUW6.yvDtp0("z0XAl"))

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), xwjUW6.yvDtp0("z0XAT"))

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      xwjUW6.yvDtp0("z0XA8"))

  private val referenceDtoAdapter: JsonAdapter<OnCallShiftDto.ReferenceDto> =
      moshi.adapter(OnCallShiftDto.ReferenceDto::class.java, emptySet(), xwjUW6.yvDtp0("z0XAX"))

  /**
   * Types.newParameterizedType builds the List<ReferenceDto> type, so Moshi supplies a collection
   * adapter that decodes each element as ReferenceDto.
   */
  private val listOfReferenceDtoAdapter:
      JsonAdapter<List<OnCallShiftDto.ReferenceDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OnCallShiftDto.ReferenceDto::class.java), emptySet(), xwjUW6.yvDtp0("z0XAJ"))

  /**
   * The text is two strings followed by ')'; 62 is only the initial buffer capacity.
   */
  override fun toString(): String {
    return buildString(62) {
        append(xwjUW6.yvDtp0("z0XGU"))
        append(xwjUW6.yvDtp0("z0XG4"))
        append(')')
    }
  }

  /**
   * Always returns a non-null result, because every path either builds the object or throws. A
   * required key missing from the object raises missingProperty; a required key present with a
   * JSON null raises unexpectedNull while reading. If a key repeats, the last value wins.
   */
  override
      fun fromJson(reader: JsonReader): OnCallShiftDto.OnCallDto.V2ScheduleShift {
    var type: OnCallShiftDto.OnCallDto.OnCallType? = null
    var id: String? = null
    var start: DateTime? = null
    var end: DateTime? = null
    var overrideId: String? = null
    var alwaysOnCall: Boolean? = null
    var scheduleId: String? = null
    var scheduleName: String? = null
    var scheduleDescription: String? = null
    var scheduleCoveragePercentage: Int? = null
    var user: OnCallShiftDto.ReferenceDto? = null
    var escalationPolicies: List<OnCallShiftDto.ReferenceDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their values, so the loop stays aligned on the
          // next name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = onCallTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(xwjUW6.yvDtp0("z0XGt"), xwjUW6.yvDtp0("z0XGt"),
              reader)
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(xwjUW6.yvDtp0("z0XGK"), xwjUW6.yvDtp0("z0XGK"),
              reader)
        }
        2 -> {
          start = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(xwjUW6.yvDtp0("z0XGw"), xwjUW6.yvDtp0("z0XGw"),
              reader)
        }
        3 -> {
          end = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(xwjUW6.yvDtp0("z0XG9"), xwjUW6.yvDtp0("z0XG9"),
              reader)
        }
        // An absent key and an explicit null both leave overrideId null, so the constructor
        // receives null either way.
        4 -> overrideId = nullableStringAdapter.fromJson(reader)
        5 -> {
          alwaysOnCall = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(xwjUW6.yvDtp0("z0XAO"),
              xwjUW6.yvDtp0("z0XAk"), reader)
        }
        6 -> {
          scheduleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(xwjUW6.yvDtp0("z0XGS"),
              xwjUW6.yvDtp0("z0XGc"), reader)
        }
        7 -> {
          scheduleName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(xwjUW6.yvDtp0("z0XGF"),
              xwjUW6.yvDtp0("z0XGz"), reader)
        }
        // scheduleDescription follows the same rule as overrideId: absent and null are treated
        // alike.
        8 -> scheduleDescription = nullableStringAdapter.fromJson(reader)
        9 -> {
          // No range check is applied, so any integer the int adapter accepts is stored as the
          // coverage percentage.
          scheduleCoveragePercentage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              xwjUW6.yvDtp0("z0XG7"), xwjUW6.yvDtp0("z0XGj"), reader)
        }
        10 -> {
          user = referenceDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(xwjUW6.yvDtp0("z0XGA"),
              xwjUW6.yvDtp0("z0XGA"), reader)
        }
        11 -> {
          // An empty JSON array gives an empty list and is accepted; only null is rejected.
          escalationPolicies = listOfReferenceDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull(xwjUW6.yvDtp0("z0XGr"), xwjUW6.yvDtp0("z0XGP"), reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Named arguments are evaluated in the order written, so when several required properties are
    // missing, the first one in this list is the one reported.
    return OnCallShiftDto.OnCallDto.V2ScheduleShift(
        type = type ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0XGt"), xwjUW6.yvDtp0("z0XGt"), reader),
        id = id ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0XGK"), xwjUW6.yvDtp0("z0XGK"), reader),
        start = start ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0XGw"), xwjUW6.yvDtp0("z0XGw"), reader),
        end = end ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0XG9"), xwjUW6.yvDtp0("z0XG9"), reader),
        overrideId = overrideId,
        isAlwaysOnCall = alwaysOnCall ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0XAO"), xwjUW6.yvDtp0("z0XAk"), reader),
        scheduleId = scheduleId ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0XGS"), xwjUW6.yvDtp0("z0XGc"), reader),
        scheduleName = scheduleName ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0XGF"), xwjUW6.yvDtp0("z0XGz"), reader),
        scheduleDescription = scheduleDescription,
        scheduleCoveragePercentage = scheduleCoveragePercentage ?: throw
            Util.missingProperty(xwjUW6.yvDtp0("z0XG7"), xwjUW6.yvDtp0("z0XGj"), reader),
        user = user ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0XGA"), xwjUW6.yvDtp0("z0XGA"), reader),
        escalationPolicies = escalationPolicies ?: throw
            Util.missingProperty(xwjUW6.yvDtp0("z0XGr"), xwjUW6.yvDtp0("z0XGP"), reader)
    )
  }

  override
      fun toJson(writer: JsonWriter, value_: OnCallShiftDto.OnCallDto.V2ScheduleShift?) {
    // A null value throws NullPointerException instead of emitting JSON null.
    if (value_ == null) {
      throw NullPointerException(xwjUW6.yvDtp0("z0XGp"))
    }

    writer.beginObject()
    writer.name(xwjUW6.yvDtp0("z0XG6"))
    onCallTypeAdapter.toJson(writer, value_.type)
    writer.name(xwjUW6.yvDtp0("z0XG0"))
    stringAdapter.toJson(writer, value_.id)
    writer.name(xwjUW6.yvDtp0("z0XG3"))
    dateTimeAdapter.toJson(writer, value_.start)
    writer.name(xwjUW6.yvDtp0("z0XGZ"))
    dateTimeAdapter.toJson(writer, value_.end)
    writer.name(xwjUW6.yvDtp0("z0XGu"))
    // A null overrideId goes through the nullable adapter; whether the writer emits null or drops
    // the name depends on its serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.overrideId)
    writer.name(xwjUW6.yvDtp0("z0XGd"))
    booleanAdapter.toJson(writer, value_.isAlwaysOnCall)
    writer.name(xwjUW6.yvDtp0("z0XGQ"))
    stringAdapter.toJson(writer, value_.scheduleId)
    writer.name(xwjUW6.yvDtp0("z0XGD"))
    stringAdapter.toJson(writer, value_.scheduleName)
    writer.name(xwjUW6.yvDtp0("z0XGV"))
    nullableStringAdapter.toJson(writer, value_.scheduleDescription)
    writer.name(xwjUW6.yvDtp0("z0XGm"))
    intAdapter.toJson(writer, value_.scheduleCoveragePercentage)
    writer.name(xwjUW6.yvDtp0("z0XGb"))
    referenceDtoAdapter.toJson(writer, value_.user)
    writer.name(xwjUW6.yvDtp0("z0XGh"))
    // The list is written in its stored order, with each element passed through the ReferenceDto
    // adapter.
    listOfReferenceDtoAdapter.toJson(writer, value_.escalationPolicies)
    writer.endObject()
  }
}
