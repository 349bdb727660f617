/*
 * Converts a JSON object to and from IncidentStageFieldDto.StageFieldDateValue with Moshi,
 * following the same steps as the boolean variant, except that value is a nullable DateTime placed
 * sixth, before sort and type. fromJson matches names against options, delegates each value to an
 * adapter taken from the Moshi instance at construction, and picks between the primary constructor
 * and a cached reflective default-argument constructor depending on whether required was seen.
 * toJson writes the nine properties in a fixed order through the same adapters.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import org.joda.time.DateTime
import com.squareup.moshi.internal.Util

/**
 * ## JSON Adapter for [IncidentStageFieldDto.StageFieldDateValue]
 * */
public class IncidentStageFieldDto_StageFieldDateValueJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IncidentStageFieldDto.StageFieldDateValue>() {
  /**
   * Branch numbers in fromJson follow this order, with value at 6, sort at 7 and type at 8, which
   * differs from the boolean adapter, so code copied between the two must have its indices
   * adjusted.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jknch"),
      TextDecoder.decode("jkncj"), TextDecoder.decode("jkncc"), TextDecoder.decode("jkncq"),
      TextDecoder.decode("jkncZ"), TextDecoder.decode("jkncR"), TextDecoder.decode("jkncL"),
      TextDecoder.decode("jknjz"), TextDecoder.decode("jkncE"))

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), TextDecoder.decode("jknci"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      TextDecoder.decode("jkncH"))

  private val stageFieldTypeDtoAdapter: JsonAdapter<StageFieldTypeDto> =
      moshi.adapter(StageFieldTypeDto::class.java, emptySet(), TextDecoder.decode("jknct"))

  private val stageDataTypeDtoAdapter: JsonAdapter<StageDataTypeDto> =
      moshi.adapter(StageDataTypeDto::class.java, emptySet(), TextDecoder.decode("jknck"))

  private val requiredDtoAdapter: JsonAdapter<RequiredDto> =
      moshi.adapter(RequiredDto::class.java, emptySet(), TextDecoder.decode("jkncV"))

  /**
   * DateTime values are read and written by whatever adapter the given Moshi instance returns for
   * DateTime, and this class does no date handling of its own.
   */
  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
      moshi.adapter(DateTime::class.java, emptySet(), TextDecoder.decode("jkncg"))

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), TextDecoder.decode("jknc5"))

  private val stageTypeDtoAdapter: JsonAdapter<StageTypeDto> =
      moshi.adapter(StageTypeDto::class.java, emptySet(), TextDecoder.decode("jknc0"))

  /**
   * Looked up lazily on the first parse without required; volatile so the stored reference is
   * visible to other threads, and concurrent first calls just repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<IncidentStageFieldDto.StageFieldDateValue>? = null

  public override fun fromJson(reader: JsonReader): IncidentStageFieldDto.StageFieldDateValue? {
    // Starts with all bits set; reading required clears bit 5 so that the default-argument
    // constructor uses the parsed value instead of the default.
    var mask0 = -1
    var description: String? = null
    var displayName: String? = null
    var name: String? = null
    var fieldType: StageFieldTypeDto? = null
    var dataType: StageDataTypeDto? = null
    var required: RequiredDto? = null
    var `value`: DateTime? = null
    var sort: Int? = null
    var type: StageTypeDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned at the next name, so
          // unrecognized fields are tolerated.
          reader.skipValue()
        }
        0 -> {
          description = this.nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          // A JSON null for a non-null property fails at once here, and an absent property fails
          // only after endObject, with a different message.
          displayName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              TextDecoder.decode("jkncQ"), TextDecoder.decode("jknc4"), reader)
        }
        2 -> {
          name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              TextDecoder.decode("jkncK"), TextDecoder.decode("jkncK"), reader)
        }
        3 -> {
          fieldType = this.stageFieldTypeDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              TextDecoder.decode("jknca"), TextDecoder.decode("jkncT"), reader)
        }
        4 -> {
          dataType = this.stageDataTypeDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              TextDecoder.decode("jkncS"), TextDecoder.decode("jkncm"), reader)
        }
        5 -> {
          required = this.requiredDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              TextDecoder.decode("jkncA"), TextDecoder.decode("jkncD"), reader)
          // $mask is inverted, its bits are 0 where the arg is set.
          // The bit for this parameter is set at runtime when loading default values.
          mask0 = mask0 and 0xffffffdfu.toInt()
        }
        6 -> {
          // A JSON null or an absent name both leave value null, and neither is treated as an
          // error.
          `value` = this.nullableDateTimeAdapter.fromJson(reader)
        }
        7 -> {
          sort = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              TextDecoder.decode("jkncX"), TextDecoder.decode("jkncX"), reader)
        }
        8 -> {
          type = this.stageTypeDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              TextDecoder.decode("jkncr"), TextDecoder.decode("jkncr"), reader)
        }
      }
    }
    reader.endObject()
    // 0xffffffdf equals -1 with bit 5 (value 32) cleared, so this path runs only when required was
    // read. For example, JSON without required leaves mask0 at -1, the comparison fails, and the
    // reflective constructor is used.
    if (mask0 == 0xffffffdfu.toInt()) {
      // required!! holds, because the mask can equal 0xffffffdf only after branch 5 has assigned a
      // non-null required.
      return IncidentStageFieldDto.StageFieldDateValue(
        description = description,
        displayName = displayName ?: throw Util.missingProperty(TextDecoder.decode("jkncQ"),
            TextDecoder.decode("jknc4"), reader),
        name = name ?: throw Util.missingProperty(TextDecoder.decode("jkncK"),
            TextDecoder.decode("jkncK"), reader),
        fieldType = fieldType ?: throw Util.missingProperty(TextDecoder.decode("jknca"),
            TextDecoder.decode("jkncT"), reader),
        dataType = dataType ?: throw Util.missingProperty(TextDecoder.decode("jkncS"),
            TextDecoder.decode("jkncm"), reader),
        required = required!!,
        `value` = `value`,
        sort = sort ?: throw Util.missingProperty(TextDecoder.decode("jkncX"),
            TextDecoder.decode("jkncX"), reader),
        type = type ?: throw Util.missingProperty(TextDecoder.decode("jkncr"),
            TextDecoder.decode("jkncr"), reader)
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructor = this.constructorRef
      if (constructor == null) {
        // The types must follow the constructor's declaration order, with DateTime before the
        // primitive Int for sort, then the mask Int and the default-constructor marker; any
        // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        constructor = IncidentStageFieldDto.StageFieldDateValue::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java,
            StageFieldTypeDto::class.java, StageDataTypeDto::class.java, RequiredDto::class.java,
            DateTime::class.java, Int::class.javaPrimitiveType, StageTypeDto::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
      }
      // The missing-property checks are repeated here because the reflective path would otherwise
      // pass nulls for properties that have no default.
      if (displayName == null) {
        throw Util.missingProperty(TextDecoder.decode("jkncQ"), TextDecoder.decode("jknc4"), reader)
      }
      if (name == null) {
        throw Util.missingProperty(TextDecoder.decode("jkncK"), TextDecoder.decode("jkncK"), reader)
      }
      if (fieldType == null) {
        throw Util.missingProperty(TextDecoder.decode("jknca"), TextDecoder.decode("jkncT"), reader)
      }
      if (dataType == null) {
        throw Util.missingProperty(TextDecoder.decode("jkncS"), TextDecoder.decode("jkncm"), reader)
      }
      if (sort == null) {
        throw Util.missingProperty(TextDecoder.decode("jkncX"), TextDecoder.decode("jkncX"), reader)
      }
      if (type == null) {
        throw Util.missingProperty(TextDecoder.decode("jkncr"), TextDecoder.decode("jkncr"), reader)
      }
      // The argument positions match bit numbers in mask0, so required at position 5 pairs with
      // bit 5 (1 shl 5 = 32), which is still set and makes the constructor apply required's
      // default; the final null is the marker argument.
      return constructor.newInstance(
          description, // 0
          displayName, // 1
          name, // 2
          fieldType, // 3
          dataType, // 4
          required, // 5
          `value`, // 6
          sort, // 7
          type, // 8
          mask0, // 9
          null // 10
          )
    }
  }

  public override fun toJson(writer: JsonWriter, value: IncidentStageFieldDto.StageFieldDateValue?) {
    // Null is refused here, so callers wanting a JSON null must use nullSafe() on this adapter.
    if (value == null) {
      throw NullPointerException(TextDecoder.decode("jknc9"))
    }

    writer.beginObject()
    writer.name(TextDecoder.decode("jknc2"))
    this.nullableStringAdapter.toJson(writer, value.description)
    writer.name(TextDecoder.decode("jkncw"))
    this.stringAdapter.toJson(writer, value.displayName)
    writer.name(TextDecoder.decode("jknc1"))
    this.stringAdapter.toJson(writer, value.name)
    writer.name(TextDecoder.decode("jknc6"))
    this.stageFieldTypeDtoAdapter.toJson(writer, value.fieldType)
    writer.name(TextDecoder.decode("jkncC"))
    this.stageDataTypeDtoAdapter.toJson(writer, value.dataType)
    writer.name(TextDecoder.decode("jknco"))
    this.requiredDtoAdapter.toJson(writer, value.required)
    writer.name(TextDecoder.decode("jkncl"))
    // A null value is passed on to nullableDateTimeAdapter, and the writer's serializeNulls
    // setting decides whether the name written just before it appears in the output.
    this.nullableDateTimeAdapter.toJson(writer, value.`value`)
    writer.name(TextDecoder.decode("jkncP"))
    this.intAdapter.toJson(writer, value.sort)
    writer.name(TextDecoder.decode("jkncB"))
    this.stageTypeDtoAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * 63 only sizes the builder's initial capacity and does not limit the result.
   */
  public override fun toString(): String = buildString(63) {
      append(TextDecoder.decode("jkncb")).append(TextDecoder.decode("jknc3")).append(')') }
}
