/*
 * Converts ScheduleReferenceDto to and from JSON. id and type are required and non-null, and the
 * other seven properties accept null. Four of them (version, availableVersions, description and
 * privilege) are tracked in a bit mask, because the constructor can supply defaults for them. When
 * all four were present, the primary constructor runs directly. Otherwise fromJson calls the
 * Kotlin synthetic default-arguments constructor, found once by reflection and cached, and passes
 * the mask so omitted properties get their defaults.
 */
package com.evmelin.api.v2.api.oncalls

import com.evmelin.api.v2.api.oncalls.GetOnCallShiftsDto.OnCallShiftDto.ScheduleReferenceDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import app.strings.TextDecoder

import java.util.Collections

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * JSON adapter for [GetOnCallShiftsDto.OnCallShiftDto.ScheduleReferenceDto].
 */
public class GetOnCallShiftsDto_OnCallShiftDto_ScheduleReferenceDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScheduleReferenceDto>() {
  @Volatile
  private var constructorRef: Constructor<ScheduleReferenceDto>? = null

  /**
   * Nine names whose list positions are the case numbers 0 to 8 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      TextDecoder.decode("jVcHD"), TextDecoder.decode("jVcHx"), TextDecoder.decode("jVcHy"),
      TextDecoder.decode("jVcHu"), TextDecoder.decode("jVcH8"), TextDecoder.decode("jVcH2"),
      TextDecoder.decode("jVcHw"), TextDecoder.decode("jVcHr"), TextDecoder.decode("jVcHA")
      )

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, Collections.emptySet(), TextDecoder.decode("jVcH6"))

  /**
   * Built for the same String type as stringAdapter; the only difference is that fromJson accepts
   * a null result from this one.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, Collections.emptySet(), TextDecoder.decode("jVcHo"))

  private val nullablePrivilegeDtoAdapter: JsonAdapter<PrivilegeDto?> =
      moshi.adapter<PrivilegeDto?>(PrivilegeDto::class.java, Collections.emptySet(), TextDecoder.decode("jVcHl"))


  override public fun fromJson(reader: JsonReader): ScheduleReferenceDto {
    reader.beginObject()
    // A cleared bit marks a defaulted field that was present in the JSON
    var mask = -1
    var id: String? = null
    var type: String? = null
    var summary: String? = null
    var self: String? = null
    var htmlUrl: String? = null
    var version: String? = null
    var availableVersions: String? = null
    var description: String? = null
    var privilege: PrivilegeDto? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // id and type must be non-null strings when present; an explicit null fails here, while
        // absence is caught after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jVcHB"),
        TextDecoder.decode("jVcHB"), reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jVcH9"),
        TextDecoder.decode("jVcH9"), reader)
        // summary, self and htmlUrl touch no mask bit; if absent they simply stay null.
        2 -> summary = nullableStringAdapter.fromJson(reader)
        3 -> self = nullableStringAdapter.fromJson(reader)
        4 -> htmlUrl = nullableStringAdapter.fromJson(reader)
        5 -> {
          version = nullableStringAdapter.fromJson(reader)
          // Clears bit 5 (0x20), the position of version among the constructor parameters. A JSON
          // null still clears the bit, so null is passed instead of the default.
          mask = mask and (0xFFFFFFDF).toInt()
        }
        6 -> {
          availableVersions = nullableStringAdapter.fromJson(reader)
          // Clears bit 6 (0x40), the parameter position of availableVersions.
          mask = mask and (0xFFFFFFBF).toInt()
        }
        7 -> {
          description = nullableStringAdapter.fromJson(reader)
          // Clears bit 7 (0x80), the parameter position of description.
          mask = mask and (0xFFFFFF7F).toInt()
        }
        8 -> {
          privilege = nullablePrivilegeDtoAdapter.fromJson(reader)
          // Clears bit 8 (0x100), the parameter position of privilege.
          mask = mask and (0xFFFFFEFF).toInt()
        }
      }
    }
    reader.endObject()
    // All defaulted fields were present: the primary constructor can be used
    if (mask == (0xFFFFFE1F).toInt()) {
      // 0xFFFFFE1F is -1 with bits 5 to 8 cleared (0xFFFFFFFF minus 0x1E0), which happens only if
      // all four tracked keys were read. For example, JSON with only id, type and version gives
      // mask 0xFFFFFFDF, so this branch is skipped.
      return ScheduleReferenceDto(
          id = id ?: throw Util.missingProperty(TextDecoder.decode("jVcHB"), TextDecoder.decode("jVcHB"),
              reader),
          type = type ?: throw Util.missingProperty(TextDecoder.decode("jVcH9"), TextDecoder.decode("jVcH9"), reader),
          summary = summary,
          self = self,
          htmlUrl = htmlUrl,
          version = version,
          availableVersions = availableVersions,
          description = description,
          privilege = privilege
      )
    }
    // Otherwise the synthetic constructor fills in the defaults for the set bits
    val localConstructor: Constructor<ScheduleReferenceDto> = this.constructorRef
        ?: ScheduleReferenceDto::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, PrivilegeDto::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Argument order must match the getDeclaredConstructor list: the nine properties, then mask (a
    // set bit means use that parameter's default), then null for the marker slot. If the DTO's
    // constructor signature changes, the lookup throws on first use.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty(TextDecoder.decode("jVcHB"), TextDecoder.decode("jVcHB"), reader),
        type ?: throw Util.missingProperty(TextDecoder.decode("jVcH9"), TextDecoder.decode("jVcH9"), reader),
        summary,
        self,
        htmlUrl,
        version,
        availableVersions,
        description,
        privilege,
        mask,
        null
    )
  }

  /**
   * Writes all nine names in a fixed order; whether null values are emitted depends on the
   * writer's serializeNulls setting.
   */
  override public fun toJson(writer: JsonWriter, value_: ScheduleReferenceDto?): Unit {
    if (value_ == null) {
      throw NullPointerException(TextDecoder.decode("jVcHe"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jVcHM"))
    stringAdapter.toJson(writer, value_.id)
    writer.name(TextDecoder.decode("jVcHI"))
    stringAdapter.toJson(writer, value_.type)
    writer.name(TextDecoder.decode("jVcHp"))
    nullableStringAdapter.toJson(writer, value_.summary)
    writer.name(TextDecoder.decode("jVcHF"))
    nullableStringAdapter.toJson(writer, value_.self)
    writer.name(TextDecoder.decode("jVcHU"))
    nullableStringAdapter.toJson(writer, value_.htmlUrl)
    writer.name(TextDecoder.decode("jVcHY"))
    nullableStringAdapter.toJson(writer, value_.version)
    writer.name(TextDecoder.decode("jVcHN"))
    nullableStringAdapter.toJson(writer, value_.availableVersions)
    writer.name(TextDecoder.decode("jVcHv"))
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name(TextDecoder.decode("jVcHn"))
    nullablePrivilegeDtoAdapter.toJson(writer, value_.privilege)
    writer.endObject()
  }

  override public fun toString(): String {
    // 76 is only the builder's starting capacity.
    val sb_ = StringBuilder(76)
    sb_.append(TextDecoder.decode("jVcHW"))
    sb_.append(TextDecoder.decode("jVcHs"))
    sb_.append(')')
    return sb_.toString()
  }
}
