/*
 * Converts CreateIncidentPriorityDto objects to and from JSON objects with two string properties,
 * using Moshi's streaming reader and writer. fromJson matches each name against options, reads
 * values through one shared string adapter and skips unknown names. toJson writes both properties
 * in a fixed order. A bit mask records whether the first option was seen. When it was not, that
 * constructor parameter keeps its Kotlin default, and the object is built through a cached
 * reflective constructor instead of the direct call.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("PropertyName", "unused")
class CreateNewIncidentDto_CreateIncidentDto_CreateIncidentPriorityDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CreateNewIncidentDto.CreateIncidentDto.CreateIncidentPriorityDto>() {
    /**
     * Names are matched by position: index 0 fills value0 (type), index 1 fills value1 (id), and
     * selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            TextDecoder.decode("jknVl"),
            TextDecoder.decode("jknVo"),
        )

    /**
     * One non-null String adapter serves both properties, for reading and for writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        TextDecoder.decode("jknVl")
    )

    @Volatile
    private var constructorRef: Constructor<CreateNewIncidentDto.CreateIncidentDto.CreateIncidentPriorityDto>? = null

    override fun toString(): String =
        buildString(86) {
            append(TextDecoder.decode("jknVN"))
            append(TextDecoder.decode("jknVv"))
            append(')')
        }

    @Suppress("SpellCheckingInspection")
    override fun fromJson(reader: JsonReader): CreateNewIncidentDto.CreateIncidentDto.CreateIncidentPriorityDto? {
        reader.beginObject()
        // All bits start set; bit 0 is cleared only after the first property is read, so -1 means
        // type was absent and 0xfffffffe (-2) means it was supplied.
        var set0 = -1
        var value0: String? = null
        var value1: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value drops unknown properties whole, so
                    // extra fields in the payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    value0 = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here, while an absent property is handled after
                    // the loop; for value0, absence is allowed and leads to the default path.
                    if (value0 == null) throw Util.unexpectedNull(
                        TextDecoder.decode("jknV3"),
                        TextDecoder.decode("jknV3"),
                        reader
                    )
                    // Example: 0xffffffff and 0xfffffffe gives 0xfffffffe, i.e. -2. A duplicate
                    // name repeats the same AND, so the mask stays -2 and the last value wins.
                    set0 = set0 and 0xfffffffe.toInt()
                }
                1 -> {
                    value1 = stringAdapter.fromJson(reader)
                    if (value1 == null) throw Util.unexpectedNull(
                        TextDecoder.decode("jknVb"),
                        TextDecoder.decode("jknVb"),
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // value0 is non-null in this branch because its bit is cleared only after a non-null read;
        // id has no default, so it is checked in both branches.
        return if (set0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CreateNewIncidentDto.CreateIncidentDto.CreateIncidentPriorityDto(
                type = value0 as String,
                id = value1 ?: throw Util.missingProperty(
                    TextDecoder.decode("jknVb"),
                    TextDecoder.decode("jknVb"),
                    reader
                )
            )
        } else {
            // The synthetic constructor takes both strings, the mask and a marker; bits still set
            // in the mask make it use the Kotlin defaults, so value0 may be passed as null.
            val localConstructor: Constructor<CreateNewIncidentDto.CreateIncidentDto.CreateIncidentPriorityDto> =
                this.constructorRef ?:
                CreateNewIncidentDto.CreateIncidentDto.CreateIncidentPriorityDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            localConstructor.newInstance(
                value0,
                value1 ?: throw Util.missingProperty(TextDecoder.decode("jknVb"), TextDecoder.decode("jknVb"), reader),
                set0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateNewIncidentDto.CreateIncidentDto.CreateIncidentPriorityDto?) {
        if (value_ == null) {
            // A null value is rejected rather than written as JSON null.
            throw NullPointerException(TextDecoder.decode("jknVY"))
        }

        writer.beginObject()
        // Writing uses its own name constants, separate from the options used for reading.
        writer.name(TextDecoder.decode("jknVF"))
        stringAdapter.toJson(writer, value_.type)
        writer.name(TextDecoder.decode("jknVU"))
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
