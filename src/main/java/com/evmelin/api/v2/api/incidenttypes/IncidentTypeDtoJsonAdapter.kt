/*
 * Converts IncidentTypeDto to and from JSON through Moshi. fromJson matches each key against five
 * decoded option names, whose order sets the indexes 0 to 4 in the when branches. Each value is
 * read with a string, nullable string or nullable boolean adapter. Only name is required, so it
 * alone throws on null or absence. toJson writes all five fields in a fixed order.
 */
package com.evmelin.api.v2.api.incidenttypes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Collections
import com.squareup.moshi.internal.Util
import app.strings.TextDecoder

class IncidentTypeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<IncidentTypeDto>() {
    /**
     * Each name's position here must match the when branch that stores its value; reordering would
     * put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        TextDecoder.decode("jkdA"),
        TextDecoder.decode("jkdD"),
        TextDecoder.decode("jkdx"),
        TextDecoder.decode("jkdy"),
        TextDecoder.decode("jkdu")
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, Collections.emptySet(), TextDecoder.decode("jkdA"))
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Collections.emptySet(), TextDecoder.decode("jkdD"))
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, Collections.emptySet(), TextDecoder.decode("jkdu"))

    override fun toString(): String = buildString(37) {
        append(TextDecoder.decode("jkdb")).append(TextDecoder.decode("jkd3")).append(')')
    }

    override fun fromJson(reader: JsonReader): IncidentTypeDto {
        reader.beginObject()

        // Every field starts null, so absent keys stay null; for the optional fields that null
        // goes straight to the constructor.
        var idStatement = null as String?
        var nameStatement = null as String?
        var displayNameStatement = null as String?
        var descriptionStatement = null as String?
        var enabledStatement = null as Boolean?
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    idStatement = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit JSON null for name is rejected here, unlike the other four
                    // fields.
                    nameStatement = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(TextDecoder.decode("jkd1"), TextDecoder.decode("jkd1"), reader)
                }
                2 -> {
                    displayNameStatement = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    descriptionStatement = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    // enabled uses the boxed Boolean adapter, so a JSON null gives null rather
                    // than false.
                    enabledStatement = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // A name that never appeared fails here, after the whole object has been read.
        val statement0 = nameStatement ?: throw Util.missingProperty(TextDecoder.decode("jkd1"), TextDecoder.decode("jkd1"), reader)

        return IncidentTypeDto(
            idStatement,
            statement0,
            displayNameStatement,
            descriptionStatement,
            enabledStatement
        )
    }

    override fun toJson(writer: JsonWriter, value: IncidentTypeDto?) {
        if (value == null) {
            throw NullPointerException(TextDecoder.decode("jkd9"))
        }

        writer.beginObject()
        writer.name(TextDecoder.decode("jkdC"))
        nullableStringAdapter.toJson(writer, value.id)
        writer.name(TextDecoder.decode("jkdo"))
        stringAdapter.toJson(writer, value.name)
        writer.name(TextDecoder.decode("jkdl"))
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.name(TextDecoder.decode("jkdP"))
        nullableStringAdapter.toJson(writer, value.description)
        writer.name(TextDecoder.decode("jkdB"))
        nullableBooleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }
}
