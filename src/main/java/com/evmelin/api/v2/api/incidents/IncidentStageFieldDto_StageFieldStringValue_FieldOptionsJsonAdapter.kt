/*
 * Converts IncidentStageFieldDto.StageFieldStringValue.FieldOptions to and from JSON through
 * Moshi. When reading, all three properties (id, value and dataType) must be present and non-null.
 * toJson writes all three in that order. No property has a default here, so the plain constructor
 * is used directly and no bit mask or reflection is needed.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncidentStageFieldDto_StageFieldStringValue_FieldOptionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IncidentStageFieldDto.StageFieldStringValue.FieldOptions>() {
  /**
   * Positions 0, 1 and 2 in this list match the id, value and dataType branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jknTu"),
      TextDecoder.decode("jknTx"), TextDecoder.decode("jknTy"))

  /**
   * One non-null string adapter serves both id and value.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet<Annotation>(), TextDecoder.decode("jknTu"))

  private val stageDataTypeDtoAdapter: JsonAdapter<StageDataTypeDto> =
      moshi.adapter(StageDataTypeDto::class.java, emptySet<Annotation>(), TextDecoder.decode("jknTw"))

  override fun toJson(writer: JsonWriter,
      value: IncidentStageFieldDto.StageFieldStringValue.FieldOptions?) {
    // A null object is refused with NullPointerException instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException(TextDecoder.decode("jknTG"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jknT9"))
    stringAdapter.toJson(writer, value.id)
    writer.name(TextDecoder.decode("jknTb"))
    stringAdapter.toJson(writer, value.value)
    writer.name(TextDecoder.decode("jknT3"))
    stageDataTypeDtoAdapter.toJson(writer, value.dataType)
    writer.endObject()
  }

  /**
   * Returns a fixed debug label; 78 is only the builder's starting capacity.
   */
  override fun toString(): String {
    val sb = StringBuilder(78)
    sb.append(TextDecoder.decode("jknTM"))
    sb.append(TextDecoder.decode("jknTI"))
    sb.append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): IncidentStageFieldDto.StageFieldStringValue.FieldOptions {
    reader.beginObject()
    var id: String? = null
    var value: String? = null
    var dataType: StageDataTypeDto? = null
    while (reader.hasNext()) {
      // Names may come in any order. A repeated name overwrites the earlier value, and an unknown
      // name is skipped together with its whole value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          // An explicit JSON null fails immediately and reports the reader's current path.
          if (id == null) {
            throw Util.unexpectedNull(TextDecoder.decode("jknTP"), TextDecoder.decode("jknTP"), reader)
          }
        }
        1 -> {
          value = stringAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull(TextDecoder.decode("jknTC"), TextDecoder.decode("jknT6"), reader)
          }
        }
        2 -> {
          dataType = stageDataTypeDtoAdapter.fromJson(reader)
          if (dataType == null) {
            throw Util.unexpectedNull(TextDecoder.decode("jknTl"), TextDecoder.decode("jknTo"), reader)
          }
        }
      }
    }
    reader.endObject()
    // Absent properties can only be found after endObject, since any order of names is allowed.
    // The first missing one, checked in the order id, value, dataType, is the one reported.
    if (id == null) {
      throw Util.missingProperty(TextDecoder.decode("jknTP"), TextDecoder.decode("jknTP"), reader)
    }
    if (value == null) {
      throw Util.missingProperty(TextDecoder.decode("jknTC"), TextDecoder.decode("jknT6"), reader)
    }
    if (dataType == null) {
      throw Util.missingProperty(TextDecoder.decode("jknTl"), TextDecoder.decode("jknTo"), reader)
    }
    // The checks above smart-cast each local to non-null, so all three pass straight into the
    // constructor.
    return IncidentStageFieldDto.StageFieldStringValue.FieldOptions(
        id = id,
        value = value,
        dataType = dataType
    )
  }
}
