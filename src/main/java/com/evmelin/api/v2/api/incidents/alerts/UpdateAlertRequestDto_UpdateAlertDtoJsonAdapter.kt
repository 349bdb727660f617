/*
 * Converts an UpdateAlertDto to and from a JSON object with Moshi, handing the status and incident
 * values to adapters that are built from the Moshi instance when this adapter is created. fromJson
 * accepts the two fields in any order, skips names it does not know, and builds the object only
 * after the closing brace has been read. Both fields are required and must not be null. toJson
 * writes them back in a fixed order, status first, and every field name and error message comes
 * from TextDecoder.decode.
 */
package com.evmelin.api.v2.api.incidents.alerts

import app.strings.TextDecoder
import com.evmelin.api.v2.api.incidents.alerts.UpdateAlertRequestDto.UpdateAlertDto
import com.evmelin.api.v2.api.incidents.alerts.UpdateAlertRequestDto.UpdateAlertDto.AlertIncidentDto
import com.evmelin.api.v2.api.incidents.alerts.UpdateAlertRequestDto.UpdateAlertDto.Status
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateAlertRequestDto_UpdateAlertDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateAlertDto>() {
  /**
   * The position of each name here is the index that selectName returns, so the 0 and 1 branches
   * in fromJson depend on this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(TextDecoder.decode("jkejY"), TextDecoder.decode("jkejN"))

  private val statusAdapter: JsonAdapter<Status> = moshi.adapter(Status::class.java,
      emptySet(), TextDecoder.decode("jkejY"))

  private val alertIncidentDtoAdapter: JsonAdapter<AlertIncidentDto> =
      moshi.adapter(AlertIncidentDto::class.java, emptySet(), TextDecoder.decode("jkejN"))

  public override fun toString(): String {
    val b = StringBuilder(58).append(TextDecoder.decode("jkech"))
    b.append(TextDecoder.decode("jkecj")).append(')')
    return b.toString()
  }

  public override fun fromJson(reader: JsonReader): UpdateAlertDto {
    reader.beginObject()
    var status: Status? = null
    var alertIncidentDto: AlertIncidentDto? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for status throws at once instead of leaving the field unset, so null and
        // absent give different errors.
        0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jkejW"),
            TextDecoder.decode("jkejW"), reader)
        1 -> alertIncidentDto = alertIncidentDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull(TextDecoder.decode("jkejs"), TextDecoder.decode("jkejs"), reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-field checks run only after endObject, so an absent field is reported once the
    // whole object has been read, with the incident checked after the status.
    return UpdateAlertDto(
        status = status ?: throw Util.missingProperty(TextDecoder.decode("jkejW"), TextDecoder.decode("jkejW"), reader),
        incident = alertIncidentDto ?: throw Util.missingProperty(TextDecoder.decode("jkejs"), TextDecoder.decode("jkejs"), reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateAlertDto?) {
    // Null is rejected rather than written as a JSON null, so callers must leave out a missing
    // value themselves.
    if (value_ == null) {
      throw NullPointerException(TextDecoder.decode("jkecE"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jkejd"))
    statusAdapter.toJson(writer, value_.status)
    writer.name(TextDecoder.decode("jkejz"))
    alertIncidentDtoAdapter.toJson(writer, value_.incident)
    writer.endObject()
  }
}
