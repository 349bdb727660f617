/*
 * Converts a JSON object to and from IncidentStageFieldDto.StageFieldBooleanValue with Moshi.
 * fromJson accepts fields in any order by matching each name against options, and hands each value
 * to a per-type adapter that the Moshi instance supplies when this adapter is built. It then
 * builds the object through the primary constructor, or, when required was absent, through
 * Kotlin's default-argument constructor, which it finds by reflection and caches in
 * constructorRef. toJson writes the nine properties in a fixed order with the same delegate
 * adapters, and every property name and error label comes from a TextDecoder.decode call.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * ## JSON Adapter for [IncidentStageFieldDto.StageFieldBooleanValue]
 * */
public class IncidentStageFieldDto_StageFieldBooleanValueJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IncidentStageFieldDto.StageFieldBooleanValue>() {
  /**
   * selectName returns the position of the matched name in this list, so the order here must stay
   * in step with branches 0 to 8 in fromJson; reordering one without the other would store values
   * in the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jknrt"),
      TextDecoder.decode("jknrk"), TextDecoder.decode("jknrV"), TextDecoder.decode("jknrg"),
      TextDecoder.decode("jknr5"), TextDecoder.decode("jknr0"), TextDecoder.decode("jknrO"),
      TextDecoder.decode("jknrJ"), TextDecoder.decode("jknrH"))

  /**
   * Both String adapters are obtained the same way, and the difference lies only in how fromJson
   * treats a JSON null: description keeps it, while displayName and name reject it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), TextDecoder.decode("jknrQ"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      TextDecoder.decode("jknra"))

  private val stageFieldTypeDtoAdapter: JsonAdapter<StageFieldTypeDto> =
      moshi.adapter(StageFieldTypeDto::class.java, emptySet(), TextDecoder.decode("jknrm"))

  private val stageDataTypeDtoAdapter: JsonAdapter<StageDataTypeDto> =
      moshi.adapter(StageDataTypeDto::class.java, emptySet(), TextDecoder.decode("jknrS"))

  private val requiredDtoAdapter: JsonAdapter<RequiredDto> =
      moshi.adapter(RequiredDto::class.java, emptySet(), TextDecoder.decode("jknrK"))

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), TextDecoder.decode("jknrX"))

  private val stageTypeDtoAdapter: JsonAdapter<StageTypeDto> =
      moshi.adapter(StageTypeDto::class.java, emptySet(), TextDecoder.decode("jknrr"))

  /**
   * javaObjectType requests the boxed Boolean adapter so that a JSON null can be kept in value.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), TextDecoder.decode("jknrA"))

  /**
   * Filled on the first parse that lacks required; volatile so other threads see the stored
   * reference, and two threads racing here just both perform the lookup.
   */
  @Volatile
  private var constructorRef:
      Constructor<IncidentStageFieldDto.StageFieldBooleanValue>? = null

  public override fun fromJson(reader: JsonReader): IncidentStageFieldDto.StageFieldBooleanValue? {
    // Bit mask for the default-argument constructor; -1 starts with every bit set, which marks
    // every defaulted parameter as taking its default.
    var mask0 = -1
    var description: String? = null
    var displayName: String? = null
    var name: String? = null
    var fieldType: StageFieldTypeDto? = null
    var dataType: StageDataTypeDto? = null
    var required: RequiredDto? = null
    var sort: Int? = null
    var type: StageTypeDto? = null
    var `value`: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names give -1 and are skipped along with their value, so extra JSON fields never
      // fail the parse.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          description = this.nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          // A name that is present with a JSON null value throws through unexpectedNull, while a
          // name that is absent is reported after the loop through missingProperty.
          displayName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              TextDecoder.decode("jknry"), TextDecoder.decode("jknrx"), reader)
        }
        2 -> {
          name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              TextDecoder.decode("jknr1"), TextDecoder.decode("jknr1"), reader)
        }
        3 -> {
          fieldType = this.stageFieldTypeDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              TextDecoder.decode("jknr8"), TextDecoder.decode("jknru"), reader)
        }
        4 -> {
          dataType = this.stageDataTypeDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              TextDecoder.decode("jknrw"), TextDecoder.decode("jknr2"), reader)
        }
        5 -> {
          required = this.requiredDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              TextDecoder.decode("jknro"), TextDecoder.decode("jknrl"), reader)
          // $mask is inverted, its bits are 0 where the arg is set.
          // The bit for this parameter is set at runtime when loading default values.
          mask0 = mask0 and 0xffffffdfu.toInt()
        }
        6 -> {
          sort = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              TextDecoder.decode("jknr6"), TextDecoder.decode("jknr6"), reader)
        }
        7 -> {
          type = this.stageTypeDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              TextDecoder.decode("jknrC"), TextDecoder.decode("jknrC"), reader)
        }
        8 -> {
          // Like description, value may be null or absent, and either way it stays null here.
          `value` = this.nullableBooleanAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Only bit 5 (0x20) is ever cleared, so this compares against -1 minus 32, which is
    // 0xffffffdf, and it is true exactly when required was read. For example, an object with all
    // nine names gives mask0 0xffffffdf and uses the primary constructor, while one without
    // required leaves mask0 at -1 and takes the else branch.
    if (mask0 == 0xffffffdfu.toInt()) {
      // required!! cannot fail here, because its bit is cleared only after a non-null value was
      // assigned.
      return IncidentStageFieldDto.StageFieldBooleanValue(
        description = description,
        displayName = displayName ?: throw Util.missingProperty(TextDecoder.decode("jknry"),
            TextDecoder.decode("jknrx"), reader),
        name = name ?: throw Util.missingProperty(TextDecoder.decode("jknr1"),
            TextDecoder.decode("jknr1"), reader),
        fieldType = fieldType ?: throw Util.missingProperty(TextDecoder.decode("jknr8"),
            TextDecoder.decode("jknru"), reader),
        dataType = dataType ?: throw Util.missingProperty(TextDecoder.decode("jknrw"),
            TextDecoder.decode("jknr2"), reader),
        required = required!!,
        sort = sort ?: throw Util.missingProperty(TextDecoder.decode("jknr6"),
            TextDecoder.decode("jknr6"), reader),
        type = type ?: throw Util.missingProperty(TextDecoder.decode("jknrC"),
            TextDecoder.decode("jknrC"), reader),
        `value` = `value`
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructor = this.constructorRef
      if (constructor == null) {
        // The parameter list is the nine properties in declaration order, then an Int for the mask
        // and the marker type of Kotlin's default-argument constructor. It must match the class
        // exactly, or getDeclaredConstructor throws NoSuchMethodException.
        constructor = IncidentStageFieldDto.StageFieldBooleanValue::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java,
            StageFieldTypeDto::class.java, StageDataTypeDto::class.java, RequiredDto::class.java,
            Int::class.javaPrimitiveType, StageTypeDto::class.java, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
      }
      // These checks repeat the primary path's missingProperty checks, because these properties
      // have no default and must be present whichever constructor is used.
      if (displayName == null) {
        throw Util.missingProperty(TextDecoder.decode("jknry"), TextDecoder.decode("jknrx"), reader)
      }
      if (name == null) {
        throw Util.missingProperty(TextDecoder.decode("jknr1"), TextDecoder.decode("jknr1"), reader)
      }
      if (fieldType == null) {
        throw Util.missingProperty(TextDecoder.decode("jknr8"), TextDecoder.decode("jknru"), reader)
      }
      if (dataType == null) {
        throw Util.missingProperty(TextDecoder.decode("jknrw"), TextDecoder.decode("jknr2"), reader)
      }
      if (sort == null) {
        throw Util.missingProperty(TextDecoder.decode("jknr6"), TextDecoder.decode("jknr6"), reader)
      }
      if (type == null) {
        throw Util.missingProperty(TextDecoder.decode("jknrC"), TextDecoder.decode("jknrC"), reader)
      }
      // required arrives here as null, and the constructor substitutes its default because bit 5
      // of mask0 is still set; the trailing null fills the marker parameter.
      return constructor.newInstance(
          description, // 0
          displayName, // 1
          name, // 2
          fieldType, // 3
          dataType, // 4
          required, // 5
          sort, // 6
          type, // 7
          `value`, // 8
          mask0, // 9
          null // 10
          )
    }
  }

  public override fun toJson(writer: JsonWriter, value: IncidentStageFieldDto.StageFieldBooleanValue?) {
    // A null object is rejected instead of being written as JSON null; wrapping this adapter with
    // nullSafe() would allow it.
    if (value == null) {
      throw NullPointerException(TextDecoder.decode("jknrv"))
    }

    writer.beginObject()
    // Whether a name followed by a null description or value stays in the output depends on the
    // writer's serializeNulls setting.
    writer.name(TextDecoder.decode("jknr3"))
    this.nullableStringAdapter.toJson(writer, value.description)
    writer.name(TextDecoder.decode("jknrG"))
    this.stringAdapter.toJson(writer, value.displayName)
    writer.name(TextDecoder.decode("jknrM"))
    this.stringAdapter.toJson(writer, value.name)
    writer.name(TextDecoder.decode("jknrI"))
    this.stageFieldTypeDtoAdapter.toJson(writer, value.fieldType)
    writer.name(TextDecoder.decode("jknrp"))
    this.stageDataTypeDtoAdapter.toJson(writer, value.dataType)
    writer.name(TextDecoder.decode("jknrF"))
    this.requiredDtoAdapter.toJson(writer, value.required)
    writer.name(TextDecoder.decode("jknrU"))
    this.intAdapter.toJson(writer, value.sort)
    writer.name(TextDecoder.decode("jknrY"))
    this.stageTypeDtoAdapter.toJson(writer, value.type)
    writer.name(TextDecoder.decode("jknrN"))
    this.nullableBooleanAdapter.toJson(writer, value.`value`)
    writer.endObject()
  }

  /**
   * 66 is only the builder's starting capacity, and the text is two decoded pieces followed by a
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(66) {
      append(TextDecoder.decode("jknrn")).append(TextDecoder.decode("jknre")).append(')') }
}
