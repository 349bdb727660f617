/*
 * Converts CreateIncidentTypeDto to and from a JSON object holding two required strings, id and
 * name. fromJson reads the properties in any order into two locals through one shared string
 * adapter and ignores unknown names. It builds the object directly once the object ends. toJson
 * writes id and then name.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("PropertyName", "unused")
class CreateNewIncidentDto_CreateIncidentDto_CreateIncidentTypeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CreateNewIncidentDto.CreateIncidentDto.CreateIncidentTypeDto>() {
    /**
     * Index 0 goes to value0 (id), index 1 to value1 (name), and -1 to anything else.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            TextDecoder.decode("jknH8"),
            TextDecoder.decode("jknHu"),
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        TextDecoder.decode("jknH8")
    )

    override fun toString(): String =
        buildString(82) {
            append(TextDecoder.decode("jknH9"))
            append(TextDecoder.decode("jknHb"))
            append(')')
        }

    @Suppress("SpellCheckingInspection")
    override fun fromJson(reader: JsonReader): CreateNewIncidentDto.CreateIncidentDto.CreateIncidentTypeDto? {
        reader.beginObject()
        // Both locals stay null until their property is read; a repeated name overwrites the
        // earlier value.
        var value0: String? = null
        var value1: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    value0 = stringAdapter.fromJson(reader)
                    // A property that is present but null throws here, naming the property and the
                    // reader's path.
                    if (value0 == null) throw Util.unexpectedNull(
                        TextDecoder.decode("jknH6"),
                        TextDecoder.decode("jknH6"),
                        reader
                    )
                }
                1 -> {
                    value1 = stringAdapter.fromJson(reader)
                    if (value1 == null) throw Util.unexpectedNull(
                        TextDecoder.decode("jknHC"),
                        TextDecoder.decode("jknHC"),
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // Neither parameter has a default, so no mask or reflective constructor is needed; a
        // property still missing after endObject throws missingProperty.
        return CreateNewIncidentDto.CreateIncidentDto.CreateIncidentTypeDto(
            id = value0 ?: throw Util.missingProperty(TextDecoder.decode("jknH6"), TextDecoder.decode("jknH6"), reader),
            name = value1 ?: throw Util.missingProperty(TextDecoder.decode("jknHC"), TextDecoder.decode("jknHC"), reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateNewIncidentDto.CreateIncidentDto.CreateIncidentTypeDto?) {
        if (value_ == null) {
            // toJson refuses a null value rather than writing JSON null.
            throw NullPointerException(TextDecoder.decode("jknHB"))
        }

        writer.beginObject()
        // Output order is fixed, whatever order the input used.
        writer.name(TextDecoder.decode("jknHl"))
        stringAdapter.toJson(writer, value_.id)
        writer.name(TextDecoder.decode("jknHP"))
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
