/*
 * Reads and writes ServiceReassignmentDto as a JSON object holding one nested incident object,
 * which it hands to the IncidentDto adapter obtained from Moshi at construction. The nested
 * adapter does the field-level work, so this class only opens and closes the outer object, skips
 * unknown names and requires the incident to be present and non-null.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import java.util.Collections
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ServiceReassignmentDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceReassignmentDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jkn5m"))

  /**
   * Resolved once per adapter instance and reused for every read and write.
   */
  private val incidentDtoAdapter: JsonAdapter<ServiceReassignmentDto.IncidentDto> =
      moshi.adapter(ServiceReassignmentDto.IncidentDto::class.java, Collections.emptySet(),
      TextDecoder.decode("jkn5m"))

  public override fun toJson(writer: JsonWriter, value_: ServiceReassignmentDto?) {
    if (value_ == null) {
      throw NullPointerException(TextDecoder.decode("jkn5x"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jkn5D"))
    incidentDtoAdapter.toJson(writer, value_.incident)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): ServiceReassignmentDto {
    var incident: ServiceReassignmentDto.IncidentDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here, and a later duplicate name replaces an earlier incident.
        0 -> incident =
            incidentDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            TextDecoder.decode("jkn5r"), TextDecoder.decode("jkn5r"), reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // missingProperty throws when the object ended without the incident name.
    return ServiceReassignmentDto(
        incident = incident ?: throw Util.missingProperty(TextDecoder.decode("jkn5r"),
            TextDecoder.decode("jkn5r"), reader)
        )
  }

  public override fun toString(): String = buildString(44) {
      append(TextDecoder.decode("jkn5y"))
      append(TextDecoder.decode("jkn5u"))
      append(')')
    }
}
