/*
 * Reads and writes UserShiftDto, which is one shift entry, through Moshi. It delegates its nested
 * objects and its scalar values to adapters that Moshi resolves once, at construction. fromJson
 * collects seven properties by the positions in options and enforces that three of them are
 * non-null. It clears mask bits for the two defaultable references; the final mask value chooses
 * between the plain constructor and the cached reflective defaults constructor. toJson emits every
 * property, nested ones included, by calling the same adapters in a fixed order.
 */
package com.evmelin.api.v2.api.oncalls

import com.evmelin.api.v2.api.common.ReferenceDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

import java.util.Collections

import com.squareup.moshi.internal.Util

import app.strings.TextDecoder

class GetOnCallShiftsDto_OnCallShiftDto_UserShiftDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetOnCallShiftsDto.OnCallShiftDto.UserShiftDto>() {
    /**
     * selectName returns the position of a key in this list, and each when branch in fromJson is
     * keyed to that position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        TextDecoder.decode("jVcOC"),
        TextDecoder.decode("jVcOo"),
        TextDecoder.decode("jVcOl"),
        TextDecoder.decode("jVcOP"),
        TextDecoder.decode("jVcOB"),
        TextDecoder.decode("jVcO1"),
        TextDecoder.decode("jVcO6")
    )
    /**
     * Serves both start and end, so a null or an absent timestamp leaves the property null without
     * any error.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(
        OffsetDateTime::class.java,
        Collections.emptySet(),
        TextDecoder.decode("jVcOb")
    )
    /**
     * Bound to the primitive boolean type; fromJson treats a null result as an error instead of
     * storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        java.lang.Boolean.TYPE,
        Collections.emptySet(),
        TextDecoder.decode("jVcOG")
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Integer.TYPE,
        Collections.emptySet(),
        TextDecoder.decode("jVcOM")
    )
    /**
     * Resolved through moshi, so nested user objects are handled by whichever adapter moshi holds
     * for that class.
     */
    private val userReferenceDtoAdapter: JsonAdapter<GetOnCallShiftsDto.OnCallShiftDto.UserReferenceDto> =
        moshi.adapter(
            GetOnCallShiftsDto.OnCallShiftDto.UserReferenceDto::class.java,
            Collections.emptySet(),
            TextDecoder.decode("jVcOI")
        )
    private val nullableReferenceDtoAdapter: JsonAdapter<ReferenceDto?> =
        moshi.adapter(
            ReferenceDto::class.java,
            Collections.emptySet(),
            TextDecoder.decode("jVcOp")
        )
    /**
     * escalationPolicy and schedule use nullable adapters because both may be null; they are also
     * the only properties that clear mask bits.
     */
    private val nullableScheduleReferenceDtoAdapter: JsonAdapter<GetOnCallShiftsDto.OnCallShiftDto.ScheduleReferenceDto?> =
        moshi.adapter(
            GetOnCallShiftsDto.OnCallShiftDto.ScheduleReferenceDto::class.java,
            Collections.emptySet(),
            TextDecoder.decode("jVcOF")
        )
    @Volatile
    private var constructorRef: Constructor<GetOnCallShiftsDto.OnCallShiftDto.UserShiftDto>? = null

    override fun toString(): String {
        return TextDecoder.decode("jVc4R") +
            TextDecoder.decode("jVc4L") +
            ")"
    }

    /**
     * Unknown keys are skipped, and a duplicate key overwrites the earlier value. If alwaysOnCall,
     * escalationLevel or user is absent, missingProperty is thrown once the object has been read
     * to its end.
     */
    override fun fromJson(reader: JsonReader): GetOnCallShiftsDto.OnCallShiftDto.UserShiftDto {
        var start: OffsetDateTime? = null
        var end: OffsetDateTime? = null
        var alwaysOnCall: Boolean? = null
        var escalationLevel: Int? = null
        var user: GetOnCallShiftsDto.OnCallShiftDto.UserReferenceDto? = null
        var escalationPolicy: ReferenceDto? = null
        var schedule: GetOnCallShiftsDto.OnCallShiftDto.ScheduleReferenceDto? = null
        // Set bits mark optional parameters that still need their default values
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    start = nullableOffsetDateTimeAdapter.fromJson(reader)
                }
                1 -> {
                    end = nullableOffsetDateTimeAdapter.fromJson(reader)
                }
                2 -> {
                    // An explicit null for a required property throws here, while a missing key is
                    // only caught after endObject.
                    alwaysOnCall = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            TextDecoder.decode("jVcON"), TextDecoder.decode("jVcOY"), reader
                        )
                }
                3 -> {
                    escalationLevel = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            TextDecoder.decode("jVcOn"), TextDecoder.decode("jVcOv"), reader
                        )
                }
                4 -> {
                    // A nested user object that decodes to null is rejected just like a JSON null
                    // for a primitive.
                    user = userReferenceDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            TextDecoder.decode("jVcOe"), TextDecoder.decode("jVcOe"), reader
                        )
                }
                5 -> {
                    escalationPolicy = nullableReferenceDtoAdapter.fromJson(reader)
                    // Bits 5 and 6 match the parameter positions of escalationPolicy and schedule
                    // in the synthetic constructor.
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    schedule = nullableScheduleReferenceDtoAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -97 is -1 with bits 0x20 and 0x40 cleared, so both references were present. If only
        // schedule appeared, mask is -1 and not 0x40 = -65, and the defaults constructor supplies
        // escalationPolicy.
        if (mask == -97) {
            return GetOnCallShiftsDto.OnCallShiftDto.UserShiftDto(
                start = start,
                end = end,
                isAlwaysOnCall = alwaysOnCall ?: throw Util.missingProperty(TextDecoder.decode("jVcON"), TextDecoder.decode("jVcOY"), reader),
                escalationLevel = escalationLevel ?: throw Util.missingProperty(TextDecoder.decode("jVcOn"), TextDecoder.decode("jVcOv"), reader),
                user = user ?: throw Util.missingProperty(TextDecoder.decode("jVcOe"), TextDecoder.decode("jVcOe"), reader),
                escalationPolicy = escalationPolicy,
                schedule = schedule
            )
        } else {
            // Some optional properties are absent: use the synthetic defaults constructor
            val localConstructor = constructorRef ?:
            GetOnCallShiftsDto.OnCallShiftDto.UserShiftDto::class.java.getDeclaredConstructor(
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                java.lang.Boolean.TYPE,
                Integer.TYPE,
                GetOnCallShiftsDto.OnCallShiftDto.UserReferenceDto::class.java,
                ReferenceDto::class.java,
                GetOnCallShiftsDto.OnCallShiftDto.ScheduleReferenceDto::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // Reflection unboxes alwaysOnCall and escalationLevel into the primitive boolean and
            // int parameters, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                start,
                end,
                alwaysOnCall ?: throw Util.missingProperty(TextDecoder.decode("jVcON"), TextDecoder.decode("jVcOY"), reader),
                escalationLevel ?: throw Util.missingProperty(TextDecoder.decode("jVcOn"), TextDecoder.decode("jVcOv"), reader),
                user ?: throw Util.missingProperty(TextDecoder.decode("jVcOe"), TextDecoder.decode("jVcOe"), reader),
                escalationPolicy,
                schedule,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GetOnCallShiftsDto.OnCallShiftDto.UserShiftDto?) {
        // A null value is refused rather than serialized.
        if (value == null) {
            throw NullPointerException(TextDecoder.decode("jVc4Z"))
        }
        // Each property is written whether or not it is null, in the same order the constructor
        // declares them.
        writer.beginObject()
        writer.name(
            TextDecoder.decode("jVcOd")
        )
        nullableOffsetDateTimeAdapter.toJson(writer, value.start)
        writer.name(
            TextDecoder.decode("jVcOz")
        )
        nullableOffsetDateTimeAdapter.toJson(writer, value.end)
        writer.name(
            TextDecoder.decode("jVc4E")
        )
        booleanAdapter.toJson(writer, value.isAlwaysOnCall)
        writer.name(
            TextDecoder.decode("jVc4h")
        )
        intAdapter.toJson(writer, value.escalationLevel)
        writer.name(
            TextDecoder.decode("jVc4j")
        )
        // The user object is serialized by the nested adapter, which sits inside this object's
        // braces.
        userReferenceDtoAdapter.toJson(writer, value.user)
        writer.name(
            TextDecoder.decode("jVc4c")
        )
        nullableReferenceDtoAdapter.toJson(writer, value.escalationPolicy)
        writer.name(
            TextDecoder.decode("jVc4q")
        )
        nullableScheduleReferenceDtoAdapter.toJson(writer, value.schedule)
        writer.endObject()
    }
}
