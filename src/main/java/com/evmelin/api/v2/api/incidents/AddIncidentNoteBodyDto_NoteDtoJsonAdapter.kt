/*
 * Converts NoteDto to and from a JSON object with three required properties: two strings and a
 * boolean. fromJson collects each value into a nullable local chosen by the option index, then
 * builds the DTO only if all three were found. toJson writes all three in a fixed order. One
 * string adapter serves both text fields, and a separate adapter handles the primitive boolean;
 * both come from the constructor's Moshi.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.strings.TextDecoder

/**
 * Help Moshi understand how to marshal the Kotlin [NoteDto] class.
 */
class AddIncidentNoteBodyDto_NoteDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddIncidentNoteBodyDto.NoteDto>() {

    /**
     * Index order 0, 1, 2 must stay aligned with the when branches in fromJson: content,
     * publishAsStatusUpdate, statusUpdateMessage.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(TextDecoder.decode("jknqd"),
                    TextDecoder.decode("jknqs"),
                    TextDecoder.decode("jknqf"))
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(),
            TextDecoder.decode("jknqd"))
    /**
     * javaPrimitiveType asks Moshi for the adapter of the primitive boolean rather than the boxed
     * type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
                    TextDecoder.decode("jknZh"))

    override fun fromJson(reader: JsonReader): AddIncidentNoteBodyDto.NoteDto {

        // All three start null so that absence can be detected. For example, an object holding
        // only the content name and an unknown key leaves this null, and the constructor call
        // throws missingProperty for the flag.
        var publishAsStatusUpdate: Boolean? = null
        var statusUpdateMessage: String? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(TextDecoder.decode("jknZL"),
                                TextDecoder.decode("jknZL"), reader)
                1 -> publishAsStatusUpdate = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(TextDecoder.decode("jknZq"),
                                TextDecoder.decode("jknZc"), reader)
                // Like the two branches above, an explicit JSON null throws unexpectedNull instead
                // of being stored.
                2 -> statusUpdateMessage = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(TextDecoder.decode("jknZR"),
                                TextDecoder.decode("jknZZ"), reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so when several properties are missing the error names
        // content first.
        return AddIncidentNoteBodyDto.NoteDto(
                content = content
                        ?: throw Util.missingProperty(TextDecoder.decode("jknZL"),
                                TextDecoder.decode("jknZL"), reader),
                publishAsStatusUpdate = publishAsStatusUpdate
                        ?: throw Util.missingProperty(TextDecoder.decode("jknZq"),
                                TextDecoder.decode("jknZc"), reader),
                statusUpdateMessage = statusUpdateMessage
                        ?: throw Util.missingProperty(TextDecoder.decode("jknZR"),
                                TextDecoder.decode("jknZZ"), reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddIncidentNoteBodyDto.NoteDto?) {
        if (value_ == null) {
            throw NullPointerException(TextDecoder.decode("jknZt"))
        }
        writer.beginObject()
        // Output order is always content, then flag, then message, whatever order the input had.
        writer.name(TextDecoder.decode("jknZi"))
        stringAdapter.toJson(writer, value_.content)
        writer.name(TextDecoder.decode("jknZJ"))
        booleanAdapter.toJson(writer, value_.publishAsStatusUpdate)
        writer.name(TextDecoder.decode("jknZH"))
        stringAdapter.toJson(writer, value_.statusUpdateMessage)
        writer.endObject()
    }

    override fun toString(): String {
        val _sb = StringBuilder(52)
        _sb.append(TextDecoder.decode("jknZk"))
        _sb.append(TextDecoder.decode("jknZV"))
        _sb.append(')')
        return _sb.toString()
    }
}
