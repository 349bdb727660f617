/*
 * Converts a V2ScheduleShiftDto to and from a JSON object using Moshi's streaming reader and
 * writer. The constructor asks the supplied Moshi for one delegate adapter per field type, and
 * both fromJson and toJson hand each field's value to the matching delegate. fromJson gathers
 * every field into a local variable and skips names outside options. Once the object is consumed,
 * it checks that each required field was seen and calls the constructor with all twelve values in
 * order. toJson emits the twelve names in one fixed order.
 */
package com.evmelin.api.v2.api.oncalls

import com.squareup.moshi.internal.Util

import com.evmelin.api.v2.api.oncalls.OnCallShiftDto.OnCallDto
import com.evmelin.api.v2.api.oncalls.OnCallShiftDto.OnCallDto.V2ScheduleShiftDto
import com.evmelin.api.v2.api.oncalls.OnCallShiftDto.ReferenceDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import i3cVV1.gBSNI8.hQvuy4

import org.joda.time.DateTime

internal class OnCallShiftDto_OnCallDto_V2ScheduleShiftDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<V2ScheduleShiftDto>() {
    /**
     * selectName returns the position of a matched name in this list, so fromJson's branches 0 to
     * 11 depend on this order. Inserting or reordering an entry shifts the meaning of every branch
     * after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        hQvuy4.lCK4J6("XoJ3H"),
        hQvuy4.lCK4J6("XoJ3u"),
        hQvuy4.lCK4J6("XoJ38"),
        hQvuy4.lCK4J6("XoJ34"),
        hQvuy4.lCK4J6("XoJ31"),
        hQvuy4.lCK4J6("XoJ3J"),
        hQvuy4.lCK4J6("XoJ3G"),
        hQvuy4.lCK4J6("XoJ3x"),
        hQvuy4.lCK4J6("XoJ3S"),
        hQvuy4.lCK4J6("XoJ3U"),
        hQvuy4.lCK4J6("XoJ3T"),
        hQvuy4.lCK4J6("XoJ3M")
    )

    /**
     * Delegates are resolved once per adapter instance and then shared by every fromJson and
     * toJson call.
     */
    private val onCallTypeAdapter: JsonAdapter<OnCallDto.OnCallType> = moshi.adapter(
        OnCallDto.OnCallType::class.java, emptySet<Annotation>(), hQvuy4.lCK4J6("XoJ3v"))

    /**
     * stringAdapter and nullableStringAdapter are requested in the same way. Which one a field
     * uses, together with the null check fromJson makes after reading it, marks whether that field
     * may be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), hQvuy4.lCK4J6("XoJ3y"))

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet<Annotation>(), hQvuy4.lCK4J6("XoJ3E"))

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java, emptySet<Annotation>(), hQvuy4.lCK4J6("XoJ3a"))

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), hQvuy4.lCK4J6("XoJ3p"))

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet<Annotation>(), hQvuy4.lCK4J6("XoJ3c"))

    /**
     * javaObjectType requests the boxed Double type, which matches the nullable
     * scheduleCoveragePercentage.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet<Annotation>(), hQvuy4.lCK4J6("XoJ3W"))

    private val referenceDtoAdapter: JsonAdapter<ReferenceDto> = moshi.adapter(ReferenceDto::class.java, emptySet<Annotation>(), hQvuy4.lCK4J6("XoJ3N"))

    /**
     * Types.newParameterizedType builds the List<ReferenceDto> type, so Moshi can supply a list
     * adapter whose elements are read with the ReferenceDto adapter.
     */
    private val listOfReferenceDtoAdapter: JsonAdapter<List<ReferenceDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, ReferenceDto::class.java), emptySet<Annotation>(), hQvuy4.lCK4J6("XoJ36"))

    /**
     * Builds the adapter's description from two pieces and a closing parenthesis; 65 is only the
     * builder's starting capacity.
     */
    override fun toString(): String = StringBuilder(65)
        .append(hQvuy4.lCK4J6("XoJKA"))
        .append(hQvuy4.lCK4J6("XoJKq"))
        .append(')')
        .toString()

    /**
     * Required fields are guarded twice. An explicit JSON null throws unexpectedNull at once, and
     * a name that never appears throws missingProperty after the object ends. end, overrideId,
     * scheduleDescription and scheduleCoveragePercentage accept both null and absence and then
     * stay null. If a name repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): V2ScheduleShiftDto {
        // Every local starts as null, so null after the loop means the name never appeared, or
        // appeared with null for an optional field.
        var type: OnCallDto.OnCallType? = null
        var id: String? = null
        var start: DateTime? = null
        var end: DateTime? = null
        var overrideId: String? = null
        var isAlwaysOnCall: Boolean? = null
        var scheduleId: String? = null
        var scheduleName: String? = null
        var scheduleDescription: String? = null
        var scheduleCoveragePercentage: Double? = null
        var user: ReferenceDto? = null
        var escalationPolicies: List<ReferenceDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = this.onCallTypeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull(hQvuy4.lCK4J6("XoJ3D"), hQvuy4.lCK4J6("XoJ3D"), reader)
                    }
                }
                1 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull(hQvuy4.lCK4J6("XoJ32"), hQvuy4.lCK4J6("XoJ32"), reader)
                    }
                }
                2 -> {
                    start = this.dateTimeAdapter.fromJson(reader)
                    if (start == null) {
                        throw Util.unexpectedNull(hQvuy4.lCK4J6("XoJKI"), hQvuy4.lCK4J6("XoJKI"), reader)
                    }
                }
                3 -> {
                    // end has no null check, so a JSON null and a missing name both produce a null
                    // end.
                    end = this.nullableDateTimeAdapter.fromJson(reader)
                }
                4 -> {
                    overrideId = this.nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    isAlwaysOnCall = this.booleanAdapter.fromJson(reader)
                    if (isAlwaysOnCall == null) {
                        throw Util.unexpectedNull(hQvuy4.lCK4J6("XoJ3h"), hQvuy4.lCK4J6("XoJ3R"), reader)
                    }
                }
                6 -> {
                    scheduleId = this.stringAdapter.fromJson(reader)
                    if (scheduleId == null) {
                        throw Util.unexpectedNull(hQvuy4.lCK4J6("XoJ3r"), hQvuy4.lCK4J6("XoJ30"), reader)
                    }
                }
                7 -> {
                    scheduleName = this.stringAdapter.fromJson(reader)
                    if (scheduleName == null) {
                        throw Util.unexpectedNull(hQvuy4.lCK4J6("XoJ3P"), hQvuy4.lCK4J6("XoJ3i"), reader)
                    }
                }
                8 -> {
                    scheduleDescription = this.nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    scheduleCoveragePercentage = this.nullableDoubleAdapter.fromJson(reader)
                }
                10 -> {
                    user = this.referenceDtoAdapter.fromJson(reader)
                    if (user == null) {
                        throw Util.unexpectedNull(hQvuy4.lCK4J6("XoJKb"), hQvuy4.lCK4J6("XoJKb"), reader)
                    }
                }
                11 -> {
                    escalationPolicies = this.listOfReferenceDtoAdapter.fromJson(reader)
                    if (escalationPolicies == null) {
                        throw Util.unexpectedNull(hQvuy4.lCK4J6("XoJ3t"), hQvuy4.lCK4J6("XoJ3Q"), reader)
                    }
                }
            }
        }
        // The required-field checks run only after the whole object is consumed, so a required
        // name may appear anywhere among the others.
        reader.endObject()
        if (type == null) {
            throw Util.missingProperty(hQvuy4.lCK4J6("XoJ3D"), hQvuy4.lCK4J6("XoJ3D"), reader)
        }
        if (id == null) {
            throw Util.missingProperty(hQvuy4.lCK4J6("XoJ32"), hQvuy4.lCK4J6("XoJ32"), reader)
        }
        if (start == null) {
            throw Util.missingProperty(hQvuy4.lCK4J6("XoJKI"), hQvuy4.lCK4J6("XoJKI"), reader)
        }
        if (isAlwaysOnCall == null) {
            throw Util.missingProperty(hQvuy4.lCK4J6("XoJ3h"), hQvuy4.lCK4J6("XoJ3R"), reader)
        }
        if (scheduleId == null) {
            throw Util.missingProperty(hQvuy4.lCK4J6("XoJ3r"), hQvuy4.lCK4J6("XoJ30"), reader)
        }
        if (scheduleName == null) {
            throw Util.missingProperty(hQvuy4.lCK4J6("XoJ3P"), hQvuy4.lCK4J6("XoJ3i"), reader)
        }
        if (user == null) {
            throw Util.missingProperty(hQvuy4.lCK4J6("XoJKb"), hQvuy4.lCK4J6("XoJKb"), reader)
        }
        if (escalationPolicies == null) {
            throw Util.missingProperty(hQvuy4.lCK4J6("XoJ3t"), hQvuy4.lCK4J6("XoJ3Q"), reader)
        }
        // The arguments are positional, so their order must match V2ScheduleShiftDto's
        // constructor. The null checks above smart-cast each required local to its non-null type.
        return V2ScheduleShiftDto(
            type,
            id,
            start,
            end,
            overrideId,
            isAlwaysOnCall,
            scheduleId,
            scheduleName,
            scheduleDescription,
            scheduleCoveragePercentage,
            user,
            escalationPolicies
        )
    }

    /**
     * A null value throws NullPointerException rather than writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: V2ScheduleShiftDto?) {
        if (value == null) {
            throw NullPointerException(hQvuy4.lCK4J6("XoJKn"))
        }

        // Every field is written, including null values of the four nullable fields. Whether those
        // null entries reach the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name(hQvuy4.lCK4J6("XoJKe"))
        this.onCallTypeAdapter.toJson(writer, value.type)
        writer.name(hQvuy4.lCK4J6("XoJKw"))
        this.stringAdapter.toJson(writer, value.id)
        writer.name(hQvuy4.lCK4J6("XoJKO"))
        this.dateTimeAdapter.toJson(writer, value.start)
        writer.name(hQvuy4.lCK4J6("XoJKm"))
        this.nullableDateTimeAdapter.toJson(writer, value.end)
        writer.name(hQvuy4.lCK4J6("XoJKY"))
        this.nullableStringAdapter.toJson(writer, value.overrideId)
        writer.name(hQvuy4.lCK4J6("XoJK3"))
        this.booleanAdapter.toJson(writer, value.isAlwaysOnCall)
        writer.name(hQvuy4.lCK4J6("XoJKK"))
        this.stringAdapter.toJson(writer, value.scheduleId)
        writer.name(hQvuy4.lCK4J6("XoJKB"))
        this.stringAdapter.toJson(writer, value.scheduleName)
        writer.name(hQvuy4.lCK4J6("XoJKV"))
        this.nullableStringAdapter.toJson(writer, value.scheduleDescription)
        writer.name(hQvuy4.lCK4J6("XoJK7"))
        this.nullableDoubleAdapter.toJson(writer, value.scheduleCoveragePercentage)
        writer.name(hQvuy4.lCK4J6("XoJKF"))
        this.referenceDtoAdapter.toJson(writer, value.user)
        writer.name(hQvuy4.lCK4J6("XoJKz"))
        this.listOfReferenceDtoAdapter.toJson(writer, value.escalationPolicies)
        writer.endObject()
    }
}
