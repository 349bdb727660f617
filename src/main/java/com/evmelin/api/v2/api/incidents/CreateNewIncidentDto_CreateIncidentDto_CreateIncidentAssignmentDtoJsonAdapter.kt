/*
 * Reads and writes CreateIncidentAssignmentDto as a JSON object with one property, the assignee,
 * whose own object is delegated to the assignee adapter obtained from Moshi when this adapter is
 * built. Reading accepts the key anywhere among others, ignores keys not in options and requires
 * the assignee to be present and non-null; writing emits that single property and lets the nested
 * adapter produce its value.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Collections

internal class CreateNewIncidentDto_CreateIncidentDto_CreateIncidentAssignmentDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateNewIncidentDto.CreateIncidentDto.CreateIncidentAssignmentDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jknOE"))

    private val createIncidentAssigneeDtoAdapter:
    JsonAdapter<CreateNewIncidentDto.CreateIncidentDto.CreateIncidentAssignmentDto.CreateIncidentAssigneeDto> =
        moshi.adapter(
            CreateNewIncidentDto.CreateIncidentDto.CreateIncidentAssignmentDto.CreateIncidentAssigneeDto::class.java,
            Collections.emptySet(),
            TextDecoder.decode("jknOE"),
        )

    override fun toString(): String = (
        TextDecoder.decode("jknO7") +
            TextDecoder.decode("jknOi") +
            ')'
        )

    override fun fromJson(reader: JsonReader): CreateNewIncidentDto.CreateIncidentDto.CreateIncidentAssignmentDto {
        var createIncidentAssigneeDto:
            CreateNewIncidentDto.CreateIncidentDto.CreateIncidentAssignmentDto.CreateIncidentAssigneeDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key takes the -1 branch, where both its name and its whole value,
            // including any nested object or array, are consumed so the next hasNext and
            // selectName start at the following key.
            when (reader.selectName(options)) {
                0 ->
                    createIncidentAssigneeDto = createIncidentAssigneeDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            TextDecoder.decode("jknOq"), TextDecoder.decode("jknOq"), reader,
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an empty object, or one holding only unknown keys, leaves
        // createIncidentAssigneeDto null and ends in missingProperty, while an assignee given as
        // null fails earlier in the loop with unexpectedNull.
        return CreateNewIncidentDto.CreateIncidentDto.CreateIncidentAssignmentDto(
            assignee = createIncidentAssigneeDto ?: throw Util.missingProperty(
                TextDecoder.decode("jknOq"), TextDecoder.decode("jknOq"), reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreateNewIncidentDto.CreateIncidentDto.CreateIncidentAssignmentDto?,
    ) {
        // A null value cannot be written as this object, so toJson throws instead of emitting a
        // JSON null; a caller that must handle null needs a wrapper such as nullSafe().
        if (value_ == null) {
            throw NullPointerException(TextDecoder.decode("jknOL"))
        }

        writer.beginObject()
        writer.name(TextDecoder.decode("jknOR"))
        createIncidentAssigneeDtoAdapter.toJson(writer, value_.assignee)
        writer.endObject()
    }
}
