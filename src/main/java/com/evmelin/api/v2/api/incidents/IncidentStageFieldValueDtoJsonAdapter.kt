/*
 * Reads and writes IncidentStageFieldValueDto as a JSON object with Moshi. fromJson collects type,
 * name and value from whatever keys match options, skips all others, and calls the constructor
 * directly because no parameter has a default. toJson writes the three properties in a fixed
 * order.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.strings.TextDecoder

public class IncidentStageFieldValueDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<IncidentStageFieldValueDto>() {
  /**
   * Index 0 feeds type, 1 name and 2 value in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      TextDecoder.decode("jknaV"),
      TextDecoder.decode("jknag"),
      TextDecoder.decode("jkna5")
  )

  private val stageTypeDtoAdapter: JsonAdapter<StageTypeDto> =
      moshi.adapter(StageTypeDto::class.java, emptySet(), TextDecoder.decode("jknaV"))

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), TextDecoder.decode("jknag"))

  /**
   * Typed as Any, so the value is returned in Moshi's standard forms: objects become maps, arrays
   * lists and numbers Double.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), TextDecoder.decode("jkna5"))

  public override fun fromJson(reader: JsonReader): IncidentStageFieldValueDto {
    var type: StageTypeDto? = null
    var name: String? = null
    var `value`: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // type and name reject an explicit JSON null with unexpectedNull.
        0 -> type = stageTypeDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            TextDecoder.decode("jknaQ"), TextDecoder.decode("jknaQ"), reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            TextDecoder.decode("jknaT"), TextDecoder.decode("jknaT"), reader)
        // value may be null, and a missing key also leaves it null, so the two cases look the same
        // afterwards.
        2 -> `value` = nullableAnyAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // Missing type or name throws missingProperty here; no reflective path is needed since every
    // parameter is passed.
    return IncidentStageFieldValueDto(
        type = type ?: throw Util.missingProperty(TextDecoder.decode("jknaQ"), TextDecoder.decode("jknaQ"), reader),
        name = name ?: throw Util.missingProperty(TextDecoder.decode("jknaT"), TextDecoder.decode("jknaT"), reader),
        value = `value`
    )
  }

  /**
   * A null object throws NullPointerException; otherwise all three names are written, value
   * through the Any adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: IncidentStageFieldValueDto?) {
    if (value_ == null) {
      throw NullPointerException(TextDecoder.decode("jknaX"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jknam"))
    stageTypeDtoAdapter.toJson(writer, value_.type)
    writer.name(TextDecoder.decode("jknaS"))
    stringAdapter.toJson(writer, value_.name)
    writer.name(TextDecoder.decode("jknaK"))
    nullableAnyAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append(TextDecoder.decode("jknar"))
      append(TextDecoder.decode("jknaA"))
      append(')')
    }
}
