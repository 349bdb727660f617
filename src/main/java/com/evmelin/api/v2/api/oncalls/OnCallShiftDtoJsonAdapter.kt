/*
 * Converts OnCallShiftDto to and from a JSON object with six required properties. Each property
 * goes through a child adapter that the constructor gets once from the Moshi instance. fromJson
 * matches each name against the precomputed options and holds each value in a local. It builds the
 * DTO only after endObject, so a missing property is reported once the whole object has been read.
 * toJson writes all six properties in a fixed order and rejects a null DTO.
 */
package com.evmelin.api.v2.api.oncalls

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import i3cVV1.gBSNI8.hQvuy4
import org.joda.time.DateTime

class OnCallShiftDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OnCallShiftDto>() {
    /**
     * selectName returns the position in this list, so entry 0 feeds since and entry 5 feeds
     * onCalls in fromJson. Reordering the entries without changing the when branches would put
     * values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(hQvuy4.lCK4J6("XoJ7g"),
            hQvuy4.lCK4J6("XoJ7s"),
            hQvuy4.lCK4J6("XoJ7l"),
            hQvuy4.lCK4J6("XoJ7C"),
            hQvuy4.lCK4J6("XoJ7o"),
            hQvuy4.lCK4J6("XoJ7j"))
    private val dateTimeAdapter: JsonAdapter<DateTime> =
            moshi.adapter(DateTime::class.java, emptySet(), hQvuy4.lCK4J6("XoJ7L"))
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), hQvuy4.lCK4J6("XoJ75"))
    /**
     * Built from a parameterized type so that Moshi resolves the String element adapter; userIds
     * and v2ScheduleIds both use this one instance.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), hQvuy4.lCK4J6("XoJ7T"))
    private val listOfOnCallDtoAdapter: JsonAdapter<List<OnCallShiftDto.OnCallDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    OnCallShiftDto.OnCallDto::class.java),
                    emptySet(), hQvuy4.lCK4J6("XoJ7M"))

    /**
     * 36 is only the builder's starting capacity, so a longer text still works. The result is two
     * fixed strings followed by ')'.
     */
    override fun toString(): String = buildString(36) {
        append(hQvuy4.lCK4J6("XoJ7N"))
        append(hQvuy4.lCK4J6("XoJ76"))
        append(')')
    }

    override fun fromJson(reader: JsonReader): OnCallShiftDto {
        var since: DateTime? = null
        var until: DateTime? = null
        var timeZone: String? = null
        var userIds: List<String>? = null
        var v2ScheduleIds: List<String>? = null
        var onCalls: List<OnCallShiftDto.OnCallDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names match in any order they appear in the JSON, and a repeated name overwrites the
            // earlier value. An explicit JSON null on any of the six properties throws
            // unexpectedNull at once instead of reaching missingProperty.
            when (reader.selectName(options)) {
                0 -> since = dateTimeAdapter.fromJson(reader) ?: throw unexpectedNull(hQvuy4.lCK4J6("XoJ7U"),
                        hQvuy4.lCK4J6("XoJ7U"), reader)
                1 -> until = dateTimeAdapter.fromJson(reader) ?: throw unexpectedNull(hQvuy4.lCK4J6("XoJ7f"),
                        hQvuy4.lCK4J6("XoJ7f"), reader)
                2 -> timeZone = stringAdapter.fromJson(reader) ?: throw unexpectedNull(hQvuy4.lCK4J6("XoJ78"),
                        hQvuy4.lCK4J6("XoJ7u"), reader)
                3 -> userIds = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        hQvuy4.lCK4J6("XoJ71"), hQvuy4.lCK4J6("XoJ74"), reader)
                4 -> v2ScheduleIds = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        hQvuy4.lCK4J6("XoJ7G"), hQvuy4.lCK4J6("XoJ7J"), reader)
                5 -> onCalls = listOfOnCallDtoAdapter.fromJson(reader) ?: throw unexpectedNull(
                        hQvuy4.lCK4J6("XoJ7S"), hQvuy4.lCK4J6("XoJ7x"), reader)
                -1 -> {
                    // An unknown name gives -1. Both the name and its whole value, including any
                    // nested object or array, are skipped so that the loop stays on the next
                    // property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A property missing from the JSON is detected only here, after the object is consumed.
        // For example, an object holding only the two DateTime values fails on timeZone, the first
        // null met in argument order.
        return OnCallShiftDto(
                since = since ?: throw missingProperty(hQvuy4.lCK4J6("XoJ7U"), hQvuy4.lCK4J6("XoJ7U"), reader),
                until = until ?: throw missingProperty(hQvuy4.lCK4J6("XoJ7f"), hQvuy4.lCK4J6("XoJ7f"), reader),
                timeZone = timeZone ?: throw missingProperty(hQvuy4.lCK4J6("XoJ78"), hQvuy4.lCK4J6("XoJ7u"),
                        reader),
                userIds = userIds ?: throw missingProperty(hQvuy4.lCK4J6("XoJ71"), hQvuy4.lCK4J6("XoJ74"),
                        reader),
                v2ScheduleIds = v2ScheduleIds ?: throw missingProperty(hQvuy4.lCK4J6("XoJ7G"),
                        hQvuy4.lCK4J6("XoJ7J"), reader),
                onCalls = onCalls ?: throw missingProperty(hQvuy4.lCK4J6("XoJ7S"), hQvuy4.lCK4J6("XoJ7x"),
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OnCallShiftDto?) {
        // A null DTO throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException(hQvuy4.lCK4J6("XoJ7W"))
        }
        writer.beginObject()
        writer.name(hQvuy4.lCK4J6("XoJ7k"))
        dateTimeAdapter.toJson(writer, value_.since)
        writer.name(hQvuy4.lCK4J6("XoJ7y"))
        dateTimeAdapter.toJson(writer, value_.until)
        writer.name(hQvuy4.lCK4J6("XoJ7E"))
        stringAdapter.toJson(writer, value_.timeZone)
        writer.name(hQvuy4.lCK4J6("XoJ7a"))
        listOfStringAdapter.toJson(writer, value_.userIds)
        writer.name(hQvuy4.lCK4J6("XoJ7p"))
        listOfStringAdapter.toJson(writer, value_.v2ScheduleIds)
        writer.name(hQvuy4.lCK4J6("XoJ7c"))
        listOfOnCallDtoAdapter.toJson(writer, value_.onCalls)
        writer.endObject()
    }
}
