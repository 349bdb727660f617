/*
 * Converts UserShiftDto to and from a JSON object with eight properties. type, start,
 * isAlwaysOnCall, escalationLevel and user must be non-null, while end, escalationPolicy and
 * schedule accept null. fromJson stores each value in a local and records in mask0 which of
 * escalationPolicy and schedule appeared. When both appeared it calls the constructor directly.
 * Otherwise it calls the synthetic default-arguments constructor, cached in constructorRef, which
 * fills the absent ones from their defaults. toJson writes all eight properties in a fixed order.
 */
package com.evmelin.api.v2.api.oncalls

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.evmelin.api.v2.api.oncalls.OnCallShiftDto.OnCallDto.OnCallType
import com.evmelin.api.v2.api.oncalls.OnCallShiftDto.OnCallDto.UserShiftDto
import com.evmelin.api.v2.api.oncalls.OnCallShiftDto.ReferenceDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import i3cVV1.gBSNI8.hQvuy4
import java.lang.reflect.Constructor
import org.joda.time.DateTime

class OnCallShiftDto_OnCallDto_UserShiftDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<OnCallShiftDto.OnCallDto.UserShiftDto>() {
    /**
     * selectName returns the position in this list, and the when branches in fromJson rely on
     * these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(hQvuy4.lCK4J6("XoJKl"),
            hQvuy4.lCK4J6("XoJKC"),
            hQvuy4.lCK4J6("XoJKd"),
            hQvuy4.lCK4J6("XoJKL"),
            hQvuy4.lCK4J6("XoJK9"),
            hQvuy4.lCK4J6("XoJK5"),
            hQvuy4.lCK4J6("XoJKg"),
            hQvuy4.lCK4J6("XoJKs"))
    private val onCallTypeAdapter: JsonAdapter<OnCallShiftDto.OnCallDto.OnCallType> =
            moshi.adapter(OnCallType::class.java, emptySet(), hQvuy4.lCK4J6("XoJKM"))
    private val dateTimeAdapter: JsonAdapter<DateTime> =
            moshi.adapter(DateTime::class.java, emptySet(), hQvuy4.lCK4J6("XoJKu"))
    /**
     * Found by the same lookup as dateTimeAdapter; only the nullable declared type differs, so
     * fromJson can keep a JSON null for end instead of throwing.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
            moshi.adapter(DateTime::class.java, emptySet(), hQvuy4.lCK4J6("XoJK8"))
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), hQvuy4.lCK4J6("XoJK4"))
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            hQvuy4.lCK4J6("XoJK1"))
    private val referenceDtoAdapter: JsonAdapter<ReferenceDto> =
            moshi.adapter(ReferenceDto::class.java, emptySet(), hQvuy4.lCK4J6("XoJKJ"))
    private val nullableReferenceDtoAdapter: JsonAdapter<ReferenceDto?> =
            moshi.adapter(ReferenceDto::class.java, emptySet(), hQvuy4.lCK4J6("XoJKG"))

    @Volatile
    private var constructorRef:
            Constructor<UserShiftDto>? = null

    /**
     * 59 is only the initial capacity; the text is two fixed strings plus ')'.
     */
    override fun toString(): String = buildString(59) {
        append(hQvuy4.lCK4J6("XoJKP"))
        append(hQvuy4.lCK4J6("XoJKQ"))
        append(')')
    }

    override fun fromJson(reader: JsonReader): OnCallShiftDto.OnCallDto.UserShiftDto {
        var type: OnCallType? = null
        var start: DateTime? = null
        var end: DateTime? = null
        var isAlwaysOnCall: Boolean? = null
        var escalationLevel: Int? = null
        var user: ReferenceDto? = null
        var escalationPolicy: ReferenceDto? = null
        var schedule: ReferenceDto? = null
        // A cleared bit marks an optional property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = onCallTypeAdapter.fromJson(reader) ?: throw unexpectedNull(hQvuy4.lCK4J6("XoJKk"),
                        hQvuy4.lCK4J6("XoJKk"), reader)
                1 -> start = dateTimeAdapter.fromJson(reader) ?: throw unexpectedNull(hQvuy4.lCK4J6("XoJKy"),
                        hQvuy4.lCK4J6("XoJKy"), reader)
                // end has no mask bit, so a missing end and a null end both leave the local null,
                // and null reaches either constructor.
                2 -> {
                    end = nullableDateTimeAdapter.fromJson(reader)
                }
                3 -> isAlwaysOnCall = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        hQvuy4.lCK4J6("XoJKU"), hQvuy4.lCK4J6("XoJKS"), reader)
                4 -> escalationLevel = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        hQvuy4.lCK4J6("XoJKv"), hQvuy4.lCK4J6("XoJKf"), reader)
                5 -> user = referenceDtoAdapter.fromJson(reader) ?: throw unexpectedNull(hQvuy4.lCK4J6("XoJKE"),
                        hQvuy4.lCK4J6("XoJKE"), reader)
                6 -> {
                    escalationPolicy = nullableReferenceDtoAdapter.fromJson(reader)
                    // Clears bit 6 (0x40), matching escalationPolicy as the seventh constructor
                    // parameter. The bit is cleared even when the JSON value is null, so an
                    // explicit null is kept and not replaced by the default.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    schedule = nullableReferenceDtoAdapter.fromJson(reader)
                    // Clears bit 7 (0x80) for schedule, the eighth parameter, under the same rule.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff3f is -1 with bits 6 and 7 cleared, which means both optional properties were
        // present and no defaults are needed. For example, JSON with escalationPolicy but no
        // schedule leaves mask0 at 0xffffffbf. That fails this test and takes the reflective path
        // with bit 7 still set.
        return if (mask0 == 0xffffff3f.toInt()) {
            UserShiftDto(
                    type = type ?: throw missingProperty(hQvuy4.lCK4J6("XoJKk"), hQvuy4.lCK4J6("XoJKk"), reader),
                    start = start ?: throw missingProperty(hQvuy4.lCK4J6("XoJKy"), hQvuy4.lCK4J6("XoJKy"),
                            reader),
                    end = end,
                    isAlwaysOnCall = isAlwaysOnCall ?: throw missingProperty(hQvuy4.lCK4J6("XoJKU"),
                            hQvuy4.lCK4J6("XoJKS"), reader),
                    escalationLevel = escalationLevel ?: throw missingProperty(hQvuy4.lCK4J6("XoJKv"),
                            hQvuy4.lCK4J6("XoJKf"), reader),
                    user = user ?: throw missingProperty(hQvuy4.lCK4J6("XoJKE"), hQvuy4.lCK4J6("XoJKE"), reader),
                    escalationPolicy = escalationPolicy,
                    schedule = schedule
            )
        } else {
            // The parameter types are the eight properties followed by an Int mask and the marker
            // type, the shape Kotlin generates for a constructor with default arguments. A
            // mismatch throws NoSuchMethodException on first use.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                    ?: UserShiftDto::class.java.getDeclaredConstructor(OnCallType::class.java,
                            DateTime::class.java, DateTime::class.java, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, ReferenceDto::class.java, ReferenceDto::class.java,
                            ReferenceDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            // The required properties are checked before the call. mask0 tells the constructor
            // which of the last two properties to default, and the trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                    type ?: throw missingProperty(hQvuy4.lCK4J6("XoJKk"), hQvuy4.lCK4J6("XoJKk"), reader),
                    start ?: throw missingProperty(hQvuy4.lCK4J6("XoJKy"), hQvuy4.lCK4J6("XoJKy"), reader),
                    end,
                    isAlwaysOnCall ?: throw missingProperty(hQvuy4.lCK4J6("XoJKU"), hQvuy4.lCK4J6("XoJKS"),
                            reader),
                    escalationLevel ?: throw missingProperty(hQvuy4.lCK4J6("XoJKv"), hQvuy4.lCK4J6("XoJKf"),
                            reader),
                    user ?: throw missingProperty(hQvuy4.lCK4J6("XoJKE"), hQvuy4.lCK4J6("XoJKE"), reader),
                    escalationPolicy,
                    schedule,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OnCallShiftDto.OnCallDto.UserShiftDto?) {
        if (value_ == null) {
            throw NullPointerException(hQvuy4.lCK4J6("XoJKi"))
        }
        // Null end, escalationPolicy or schedule values go to the nullable adapters, so whether
        // their names appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name(hQvuy4.lCK4J6("XoJKW"))
        onCallTypeAdapter.toJson(writer, value_.type)
        writer.name(hQvuy4.lCK4J6("XoJKN"))
        dateTimeAdapter.toJson(writer, value_.start)
        writer.name(hQvuy4.lCK4J6("XoJK6"))
        nullableDateTimeAdapter.toJson(writer, value_.end)
        writer.name(hQvuy4.lCK4J6("XoJKZ"))
        booleanAdapter.toJson(writer, value_.isAlwaysOnCall)
        writer.name(hQvuy4.lCK4J6("XoJKR"))
        intAdapter.toJson(writer, value_.escalationLevel)
        writer.name(hQvuy4.lCK4J6("XoJKh"))
        referenceDtoAdapter.toJson(writer, value_.user)
        writer.name(hQvuy4.lCK4J6("XoJK0"))
        nullableReferenceDtoAdapter.toJson(writer, value_.escalationPolicy)
        writer.name(hQvuy4.lCK4J6("XoJKr"))
        nullableReferenceDtoAdapter.toJson(writer, value_.schedule)
        writer.endObject()
    }
}
