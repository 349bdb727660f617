/*
 * Converts AddIncidentNoteBodyDto to and from a JSON object whose single property holds a NoteDto.
 * fromJson matches that property through a one-entry option table, delegates its value to a
 * NoteDto adapter obtained from Moshi and skips all other names. toJson writes the name and
 * delegates the nested object to the same adapter. A note that is absent or explicitly null makes
 * fromJson throw.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.strings.TextDecoder

/**
 * Help Moshi understand how to marshal the Kotlin [AddIncidentNoteBodyDto] class.
 */
class AddIncidentNoteBodyDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddIncidentNoteBodyDto>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of(TextDecoder.decode("jknJy"))
    /**
     * Built with the same string as the option name. Whatever adapter Moshi holds for NoteDto does
     * the nested parsing.
     */
    private val noteDtoAdapter: JsonAdapter<AddIncidentNoteBodyDto.NoteDto> =
            moshi.adapter(AddIncidentNoteBodyDto.NoteDto::class.java, emptySet(),
                    TextDecoder.decode("jknJy"))

    override fun fromJson(reader: JsonReader): AddIncidentNoteBodyDto {

        // Remains null unless the object contains the one known name, and the return statement
        // turns that null into a missingProperty error.
        var note: AddIncidentNoteBodyDto.NoteDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> note = noteDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(TextDecoder.decode("jknJw"),
                                TextDecoder.decode("jknJw"), reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddIncidentNoteBodyDto(
                note = note
                        ?: throw Util.missingProperty(TextDecoder.decode("jknJw"),
                                TextDecoder.decode("jknJw"), reader)
        )
    }

    /**
     * Writing null is refused with a NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: AddIncidentNoteBodyDto?) {
        if (value_ == null) {
            throw NullPointerException(TextDecoder.decode("jknJC"))
        }
        writer.beginObject()
        writer.name(TextDecoder.decode("jknJ6"))
        noteDtoAdapter.toJson(writer, value_.note)
        writer.endObject()
    }

    override fun toString(): String {
        val _sb = StringBuilder(44)
        _sb.append(TextDecoder.decode("jknJo"))
        _sb.append(TextDecoder.decode("jknJl"))
        _sb.append(')')
        return _sb.toString()
    }
}
