/*
 * Converts JSON objects to and from OnCallShiftDto.OnCallDto.UserShift using Moshi. The
 * constructor takes one delegate adapter per property type from the given Moshi instance, and
 * fromJson and toJson send each property through those delegates. fromJson matches keys against
 * the options table by position and collects the values in local variables. It then builds the
 * object through the primary constructor when both optional references were present, or through a
 * cached reflective constructor that applies defaults otherwise. toJson writes all eight
 * properties in a fixed order.
 */
package com.evmelin.api.v2.api.oncalls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import gnsDy2.dNqLn5.xwjUW6

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import org.joda.time.DateTime

class OnCallShiftDto_OnCallDto_UserShiftJsonAdapter(moshi: Moshi) :
  JsonAdapter<OnCallShiftDto.OnCallDto.UserShift>() {

  /**
   * The position of each name here is the index selectName returns, so this order must match the
   * numbered branches in fromJson (0 for type through 7 for schedule).
   */
  private val options: JsonReader.Options = JsonReader.Options.of(xwjUW6.yvDtp0("z0Xj"),
      xwjUW6.yvDtp0("z0X7"), xwjUW6.yvDtp0("z0XP"), xwjUW6.yvDtp0("z0Xr"), xwjUW6.yvDtp0("z0Xt"),
      xwjUW6.yvDtp0("z0XK"), xwjUW6.yvDtp0("z0Xz"), xwjUW6.yvDtp0("z0XF"))

  private val onCallTypeAdapter: JsonAdapter<OnCallShiftDto.OnCallDto.OnCallType> =
      moshi.adapter(OnCallShiftDto.OnCallDto.OnCallType::class.java, emptySet(), xwjUW6.yvDtp0("z0X9"))

  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), xwjUW6.yvDtp0("z0XG"))

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), xwjUW6.yvDtp0("z0X6"))

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      xwjUW6.yvDtp0("z0X0"))

  /**
   * Used for user, where a JSON null is rejected; the nullable twin below is built from the same
   * class but is used where null is accepted.
   */
  private val referenceDtoAdapter: JsonAdapter<OnCallShiftDto.ReferenceDto> =
      moshi.adapter(OnCallShiftDto.ReferenceDto::class.java, emptySet(), xwjUW6.yvDtp0("z0X3"))

  private val nullableReferenceDtoAdapter: JsonAdapter<OnCallShiftDto.ReferenceDto?> =
      moshi.adapter(OnCallShiftDto.ReferenceDto::class.java, emptySet(), xwjUW6.yvDtp0("z0XZ"))

  /**
   * Filled lazily with the constructor that takes a default mask; volatile so a lookup done on one
   * thread is seen by others, and two threads racing only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OnCallShiftDto.OnCallDto.UserShift>? = null

  /**
   * The text is two strings followed by a closing parenthesis; 56 is only the initial buffer
   * capacity.
   */
  override fun toString(): String {
    return buildString(56) {
        append(xwjUW6.yvDtp0("z0Xs"))
        append(xwjUW6.yvDtp0("z0Xf"))
        append(')')
    }
  }

  /**
   * A required property that is absent raises missingProperty after the object ends, and one that
   * appears as JSON null raises unexpectedNull at once; if a key repeats, the last value read
   * wins.
   */
  override fun fromJson(reader: JsonReader): OnCallShiftDto.OnCallDto.UserShift? {
    var type: OnCallShiftDto.OnCallDto.OnCallType? = null
    var start: DateTime? = null
    var end: DateTime? = null
    var alwaysOnCall: Boolean? = null
    var escalationLevel: Int? = null
    var user: OnCallShiftDto.ReferenceDto? = null
    var escalationPolicy: OnCallShiftDto.ReferenceDto? = null
    var schedule: OnCallShiftDto.ReferenceDto? = null
    // Bits are cleared for optional properties that were read; set bits mark defaults to apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are skipped along with their values, so unknown fields are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = onCallTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(xwjUW6.yvDtp0("z0Xm"),
              xwjUW6.yvDtp0("z0Xm"), reader)
        }
        1 -> {
          start = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(xwjUW6.yvDtp0("z0Xb"), xwjUW6.yvDtp0("z0Xb"),
              reader)
        }
        2 -> {
          end = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(xwjUW6.yvDtp0("z0Xh"), xwjUW6.yvDtp0("z0Xh"),
              reader)
        }
        3 -> {
          alwaysOnCall = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(xwjUW6.yvDtp0("z0XQ"),
              xwjUW6.yvDtp0("z0Xd"), reader)
        }
        4 -> {
          escalationLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(xwjUW6.yvDtp0("z0XV"),
              xwjUW6.yvDtp0("z0XD"), reader)
        }
        5 -> {
          user = referenceDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(xwjUW6.yvDtp0("z0Xp"), xwjUW6.yvDtp0("z0Xp"),
              reader)
        }
        6 -> {
          escalationPolicy = nullableReferenceDtoAdapter.fromJson(reader)
          // Clears bit 6 (0x40), the bit for escalationPolicy, even when the value read is null,
          // so an explicit null replaces the default rather than triggering it.
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          schedule = nullableReferenceDtoAdapter.fromJson(reader)
          // Clears bit 7 (0x80) for schedule on the same terms as escalationPolicy above.
          mask0 = mask0 and 0x00000080.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -193 is -1 with bits 6 and 7 cleared (-1 - 64 - 128), which means both optional keys were
    // present, so no defaults are needed and the primary constructor is called directly.
    if (mask0 == -193) {
      return OnCallShiftDto.OnCallDto.UserShift(
          type = type ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0Xm"), xwjUW6.yvDtp0("z0Xm"), reader),
          start = start ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0Xb"), xwjUW6.yvDtp0("z0Xb"), reader),
          end = end ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0Xh"), xwjUW6.yvDtp0("z0Xh"), reader),
          isAlwaysOnCall = alwaysOnCall ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0XQ"), xwjUW6.yvDtp0("z0Xd"), reader),
          escalationLevel = escalationLevel ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0XV"), xwjUW6.yvDtp0("z0XD"), reader),
          user = user ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0Xp"), xwjUW6.yvDtp0("z0Xp"), reader),
          escalationPolicy = escalationPolicy,
          schedule = schedule
      )
    } else {
      // Example: a body with escalationPolicy but no schedule leaves mask0 at -65, so this path
      // runs and the still-set bit 7 tells the constructor to use schedule's default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OnCallShiftDto.OnCallDto.UserShift> =
          this.constructorRef ?: OnCallShiftDto.OnCallDto.UserShift::class.java.getDeclaredConstructor(
              OnCallShiftDto.OnCallDto.OnCallType::class.java, DateTime::class.java, DateTime::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, OnCallShiftDto.ReferenceDto::class.java,
              OnCallShiftDto.ReferenceDto::class.java, OnCallShiftDto.ReferenceDto::class.java, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // Arguments follow the declared parameter order; mask0 selects which parameters take
      // defaults, and the trailing null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0Xm"), xwjUW6.yvDtp0("z0Xm"), reader),
          start ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0Xb"), xwjUW6.yvDtp0("z0Xb"), reader),
          end ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0Xh"), xwjUW6.yvDtp0("z0Xh"), reader),
          alwaysOnCall ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0XQ"), xwjUW6.yvDtp0("z0Xd"), reader),
          escalationLevel ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0XV"), xwjUW6.yvDtp0("z0XD"), reader),
          user ?: throw Util.missingProperty(xwjUW6.yvDtp0("z0Xp"), xwjUW6.yvDtp0("z0Xp"), reader),
          escalationPolicy,
          schedule,
          mask0,
          null
      )
    }
  }

  /**
   * Rejects a null value with NullPointerException rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: OnCallShiftDto.OnCallDto.UserShift?) {
    if (value_ == null) {
      throw NullPointerException(xwjUW6.yvDtp0("z0X1"))
    }

    writer.beginObject()
    writer.name(xwjUW6.yvDtp0("z0Xy"))
    onCallTypeAdapter.toJson(writer, value_.type)
    writer.name(xwjUW6.yvDtp0("z0Xo"))
    dateTimeAdapter.toJson(writer, value_.start)
    writer.name(xwjUW6.yvDtp0("z0XH"))
    dateTimeAdapter.toJson(writer, value_.end)
    writer.name(xwjUW6.yvDtp0("z0XM"))
    booleanAdapter.toJson(writer, value_.isAlwaysOnCall)
    writer.name(xwjUW6.yvDtp0("z0Xe"))
    intAdapter.toJson(writer, value_.escalationLevel)
    writer.name(xwjUW6.yvDtp0("z0Xv"))
    referenceDtoAdapter.toJson(writer, value_.user)
    writer.name(xwjUW6.yvDtp0("z0XW"))
    // The nullable adapter lets escalationPolicy and schedule be written when they are null.
    nullableReferenceDtoAdapter.toJson(writer, value_.escalationPolicy)
    writer.name(xwjUW6.yvDtp0("z0XR"))
    nullableReferenceDtoAdapter.toJson(writer, value_.schedule)
    writer.endObject()
  }
}
