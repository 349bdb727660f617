/*
 * Converts JSON objects to and from GetOnCallShiftsDto.OnCallShiftDto.V2ScheduleShiftDto with
 * Moshi. fromJson matches each field name against the options table and parses its value into a
 * local through a per-type adapter obtained from the Moshi instance at construction. Required
 * properties fail on an explicit null while reading, or after the object closes if they are
 * absent. A bitmask records whether the one defaulted property was seen. That choice picks either
 * the primary constructor or a reflectively found defaults constructor, which is cached. toJson
 * writes every property in a fixed order through the same adapters.
 */
package com.evmelin.api.v2.api.oncalls

import com.evmelin.api.v2.api.common.ReferenceDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Collections
import com.squareup.moshi.internal.Util
import app.strings.TextDecoder
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

public class GetOnCallShiftsDto_OnCallShiftDto_V2ScheduleShiftDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetOnCallShiftsDto.OnCallShiftDto.V2ScheduleShiftDto>() {
    /**
     * The order of these entries is a contract: selectName returns an entry's position, and the
     * when branches in fromJson use it to choose the local, so reordering entries sends values
     * into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jVcqA"),
            TextDecoder.decode("jVcqD"), TextDecoder.decode("jVcqx"), TextDecoder.decode("jVcqy"),
            TextDecoder.decode("jVcqu"), TextDecoder.decode("jVcq8"), TextDecoder.decode("jVcq2"),
            TextDecoder.decode("jVcqw"), TextDecoder.decode("jVcq1"), TextDecoder.decode("jVcq6"),
            TextDecoder.decode("jVcqX"), TextDecoder.decode("jVcqr"))

    /**
     * The third argument is the label Moshi uses in error messages. This adapter serves the three
     * non-null string properties, and fromJson turns a null from it into unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Collections.emptySet(),
            TextDecoder.decode("jVcqo"))

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java,
            Collections.emptySet(), TextDecoder.decode("jVcqP"))

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, Collections.emptySet(),
            TextDecoder.decode("jVcqB"))

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, Collections.emptySet(),
            TextDecoder.decode("jVcq9"))

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, Collections.emptySet(),
            TextDecoder.decode("jVcqb"))

    /**
     * A null user read through this adapter is rejected in fromJson, so the built object always
     * has a user.
     */
    private val userReferenceDtoAdapter:
            JsonAdapter<GetOnCallShiftsDto.OnCallShiftDto.UserReferenceDto> =
            moshi.adapter(GetOnCallShiftsDto.OnCallShiftDto.UserReferenceDto::class.java, Collections.emptySet(),
            TextDecoder.decode("jVcq3"))

    /**
     * A parameterized List of ReferenceDto makes Moshi parse each element as a ReferenceDto rather
     * than as a generic map.
     */
    private val listOfReferenceDtoAdapter: JsonAdapter<List<ReferenceDto>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, ReferenceDto::class.java), Collections.emptySet(), TextDecoder.decode("jVcqG"))

    private val nullablePrivilegeDtoAdapter: JsonAdapter<PrivilegeDto?> = moshi.adapter(PrivilegeDto::class.java,
            Collections.emptySet(), TextDecoder.decode("jVcqM"))

    /**
     * Looked up lazily on the first read that lacks the defaulted property. Volatile publishes the
     * cached value across threads, and concurrent first calls may each do the lookup, with the
     * last write kept.
     */
    @Volatile
    private var constructorRef: Constructor<GetOnCallShiftsDto.OnCallShiftDto.V2ScheduleShiftDto>? = null

    override fun toString(): String =
            TextDecoder.decode("jVcZk").plus(TextDecoder.decode("jVcZV")).plus(')')

    override fun fromJson(reader: JsonReader): GetOnCallShiftsDto.OnCallShiftDto.V2ScheduleShiftDto {
        // Each local starts null, so after the loop null means either absent or explicitly null,
        // and the checks below tell these apart only for required properties.
        var result0: String? = null
        var result2: OffsetDateTime? = null
        var result3: OffsetDateTime? = null
        var result4: String? = null
        var result5_: Boolean? = null
        var result6: String? = null
        var result7: String? = null
        var result8: String? = null
        var result9: Double? = null
        var result10: GetOnCallShiftsDto.OnCallShiftDto.UserReferenceDto? = null
        var result11: List<ReferenceDto>? = null
        var result12: PrivilegeDto? = null
        // All bits start set (-1). Bit 11 (0x800) stays set only while the defaulted constructor
        // parameter is unseen: -1 and 0xfffff7ff gives 0xfffff7ff.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matched option's index, or -1 for a name not in options, which the last
            // branch skips.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property fails here with unexpectedNull. A
                // missing key is caught only later by missingProperty.
                0 -> result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        TextDecoder.decode("jVcqW"), TextDecoder.decode("jVcqW"), reader)
                // Nullable properties accept JSON null and keep the local null with no error.
                1 -> result2 = nullableOffsetDateTimeAdapter.fromJson(reader)
                2 -> result3 = nullableOffsetDateTimeAdapter.fromJson(reader)
                3 -> result4 = nullableStringAdapter.fromJson(reader)
                4 -> result5_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        TextDecoder.decode("jVcqF"), TextDecoder.decode("jVcqp"), reader)
                5 -> result6 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        TextDecoder.decode("jVcqY"), TextDecoder.decode("jVcqU"), reader)
                6 -> result7 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        TextDecoder.decode("jVcqv"), TextDecoder.decode("jVcqN"), reader)
                7 -> result8 = nullableStringAdapter.fromJson(reader)
                8 -> result9 = nullableDoubleAdapter.fromJson(reader)
                9 -> result10 = userReferenceDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        TextDecoder.decode("jVcqs"), TextDecoder.decode("jVcqs"), reader)
                10 -> result11 = listOfReferenceDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        TextDecoder.decode("jVcqe"), TextDecoder.decode("jVcqn"), reader)
                11 -> {
                    result12 = nullablePrivilegeDtoAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed to the constructor instead of the default.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffff7ff.toInt()) {
            // Every property with a default was read, so the primary constructor is enough.
            return GetOnCallShiftsDto.OnCallShiftDto.V2ScheduleShiftDto(
                    result0 ?: throw Util.missingProperty(TextDecoder.decode("jVcqW"), TextDecoder.decode("jVcqW"), reader),
                    result2, result3, result4,
                    result5_ ?: throw Util.missingProperty(TextDecoder.decode("jVcqF"), TextDecoder.decode("jVcqp"), reader),
                    result6 ?: throw Util.missingProperty(TextDecoder.decode("jVcqY"), TextDecoder.decode("jVcqU"), reader),
                    result7 ?: throw Util.missingProperty(TextDecoder.decode("jVcqv"), TextDecoder.decode("jVcqN"), reader),
                    result8, result9,
                    result10 ?: throw Util.missingProperty(TextDecoder.decode("jVcqs"), TextDecoder.decode("jVcqs"), reader),
                    result11 ?: throw Util.missingProperty(TextDecoder.decode("jVcqe"), TextDecoder.decode("jVcqn"), reader),
                    result12)
        }
        // If the defaulted property was absent, mask0 is still -1 and construction goes through
        // the defaults constructor. Its parameters are the twelve properties followed by an Int
        // mask and the marker type, and the lookup runs once and is cached in the field.
        val constructorRef = constructorRef ?: GetOnCallShiftsDto.OnCallShiftDto.V2ScheduleShiftDto::class.java.getDeclaredConstructor(
            String::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
            Double::class.javaObjectType, GetOnCallShiftsDto.OnCallShiftDto.UserReferenceDto::class.java,
            List::class.java, PrivilegeDto::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Required values are still checked first. mask0 tells the constructor to use the default
        // for every set bit, and the trailing null fills the marker parameter.
        return constructorRef.newInstance(result0 ?: throw Util.missingProperty(
                TextDecoder.decode("jVcqW"), TextDecoder.decode("jVcqW"), reader), result2, result3, result4,
                result5_ ?: throw Util.missingProperty(
                TextDecoder.decode("jVcqF"), TextDecoder.decode("jVcqp"), reader), result6 ?: throw
        Util.missingProperty(TextDecoder.decode("jVcqY"), TextDecoder.decode("jVcqU"), reader), result7 ?: throw
        Util.missingProperty(TextDecoder.decode("jVcqv"), TextDecoder.decode("jVcqN"), reader), result8, result9,
                result10 ?: throw Util.missingProperty(TextDecoder.decode("jVcqs"), TextDecoder.decode("jVcqs"), reader),
                result11 ?: throw Util.missingProperty(TextDecoder.decode("jVcqe"), TextDecoder.decode("jVcqn"), reader),
                result12, mask0, null)
    }

    override fun toJson(writer: JsonWriter,
            value: GetOnCallShiftsDto.OnCallShiftDto.V2ScheduleShiftDto?) {
        // A null DTO is rejected with an exception rather than written as JSON null.
        value ?: throw NullPointerException(TextDecoder.decode("jVcZt"))
        // Properties are written in constructor order, each through the same adapter that reads
        // it.
        writer.beginObject()
        writer.name(TextDecoder.decode("jVcZE"))
        stringAdapter.toJson(writer, value.id)
        writer.name(TextDecoder.decode("jVcZh"))
        nullableOffsetDateTimeAdapter.toJson(writer, value.start)
        writer.name(TextDecoder.decode("jVcZj"))
        nullableOffsetDateTimeAdapter.toJson(writer, value.end)
        writer.name(TextDecoder.decode("jVcZc"))
        nullableStringAdapter.toJson(writer, value.overrideId)
        writer.name(TextDecoder.decode("jVcZq"))
        booleanAdapter.toJson(writer, value.isAlwaysOnCall)
        writer.name(TextDecoder.decode("jVcZZ"))
        stringAdapter.toJson(writer, value.scheduleId)
        writer.name(TextDecoder.decode("jVcZR"))
        stringAdapter.toJson(writer, value.scheduleName)
        writer.name(TextDecoder.decode("jVcZL"))
        nullableStringAdapter.toJson(writer, value.scheduleDescription)
        writer.name(TextDecoder.decode("jVcZ7"))
        nullableDoubleAdapter.toJson(writer, value.scheduleCoveragePercentage)
        writer.name(TextDecoder.decode("jVcZi"))
        userReferenceDtoAdapter.toJson(writer, value.user)
        writer.name(TextDecoder.decode("jVcZJ"))
        listOfReferenceDtoAdapter.toJson(writer, value.escalationPolicies)
        writer.name(TextDecoder.decode("jVcZH"))
        // Nullable adapters forward null to the writer as well; Moshi's JsonWriter then omits the
        // name and value unless serializeNulls is enabled.
        nullablePrivilegeDtoAdapter.toJson(writer, value.privilege)
        writer.endObject()
    }
}
