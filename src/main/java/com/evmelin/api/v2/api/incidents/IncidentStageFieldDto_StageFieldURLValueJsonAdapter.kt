/*
 * Converts IncidentStageFieldDto.StageFieldURLValue to and from JSON with Moshi. fromJson matches
 * each object key against options, hands the value to the adapter for that property's type, and
 * keeps the results in locals. It then builds the object either with the primary constructor or,
 * when required was absent, with a reflective defaults constructor cached in constructorRef.
 * toJson writes the nine properties in a fixed order through the same adapters.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import app.strings.TextDecoder

public class IncidentStageFieldDto_StageFieldURLValueJsonAdapter(moshi: Moshi) :
    JsonAdapter<IncidentStageFieldDto.StageFieldURLValue>() {
  /**
   * Position in this list is the index that selectName returns, so entry 0 feeds description, 1
   * displayName and so on up to 8 for type; reordering entries means reordering the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      TextDecoder.decode("jkncz"),
      TextDecoder.decode("jknqE"),
      TextDecoder.decode("jknqh"),
      TextDecoder.decode("jknqj"),
      TextDecoder.decode("jknqc"),
      TextDecoder.decode("jknqq"),
      TextDecoder.decode("jknqZ"),
      TextDecoder.decode("jkncf"),
      TextDecoder.decode("jkncd")
  )

  /**
   * Shared by description and value, the two properties that accept an explicit JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), TextDecoder.decode("jknqL"))

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), TextDecoder.decode("jknqi"))

  private val stageFieldTypeDtoAdapter: JsonAdapter<StageFieldTypeDto> =
      moshi.adapter(StageFieldTypeDto::class.java, emptySet(), TextDecoder.decode("jknqJ"))

  private val stageDataTypeDtoAdapter: JsonAdapter<StageDataTypeDto> =
      moshi.adapter(StageDataTypeDto::class.java, emptySet(), TextDecoder.decode("jknqH"))

  private val requiredDtoAdapter: JsonAdapter<RequiredDto> =
      moshi.adapter(RequiredDto::class.java, emptySet(), TextDecoder.decode("jknqt"))

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), TextDecoder.decode("jknqk"))

  private val stageTypeDtoAdapter: JsonAdapter<StageTypeDto> =
      moshi.adapter(StageTypeDto::class.java, emptySet(), TextDecoder.decode("jknqV"))

  /**
   * Volatile so a constructor looked up on one thread is seen by others; two threads racing on the
   * first lookup each store an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<IncidentStageFieldDto.StageFieldURLValue>? = null

  public override fun fromJson(reader: JsonReader): IncidentStageFieldDto.StageFieldURLValue {
    var description: String? = null
    var displayName: String? = null
    var name: String? = null
    var fieldType: StageFieldTypeDto? = null
    var dataType: StageDataTypeDto? = null
    var required: RequiredDto? = null
    var value: String? = null
    var sort: Int? = null
    var type: StageTypeDto? = null
    // Bit 5 stands for required, the sixth constructor parameter; a set bit tells the defaults
    // constructor to use its default. All bits start set, and reading required clears bit 5: -1
    // and (1 shl 5).inv() gives -33.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns an index into options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned at the next key.
          reader.skipValue()
        }
        // A JSON null and a missing key both leave description null.
        0 -> description = nullableStringAdapter.fromJson(reader)
        // An explicit null for this non-nullable property fails at once with unexpectedNull rather
        // than later as a missing property.
        1 -> displayName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull(TextDecoder.decode("jknq0"), TextDecoder.decode("jknq5"), reader)
        2 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull(TextDecoder.decode("jknqa"), TextDecoder.decode("jknqa"), reader)
        3 -> fieldType = stageFieldTypeDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull(TextDecoder.decode("jknq4"), TextDecoder.decode("jknqO"), reader)
        4 -> dataType = stageDataTypeDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull(TextDecoder.decode("jknqT"), TextDecoder.decode("jknqQ"), reader)
        5 -> {
          required = requiredDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull(TextDecoder.decode("jknqK"), TextDecoder.decode("jknqX"), reader)
          // Clear the bit of the defaulted parameter, as its value was read
          mask0 = mask0 and (1 shl 5).inv()
        }
        // Nullable like description, so a JSON null is kept.
        6 -> value = nullableStringAdapter.fromJson(reader)
        7 -> sort = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull(TextDecoder.decode("jknqm"), TextDecoder.decode("jknqm"), reader)
        8 -> type = stageTypeDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull(TextDecoder.decode("jknqS"), TextDecoder.decode("jknqS"), reader)
        else -> {
        }
      }
    }
    // A key seen twice keeps its last value, since each branch simply overwrites its local.
    reader.endObject()
    // True only when bit 5 was cleared, meaning required was assigned a non-null value, which
    // makes the cast below hold. Example: required read gives mask0 -33, equal to (1 shl 5).inv(),
    // so the direct path runs.
    if (mask0 == (1 shl 5).inv()) {
      // Every parameter with a default was read, so the constructor is called directly
      return IncidentStageFieldDto.StageFieldURLValue(
          description = description,
          displayName = displayName ?: throw Util.missingProperty(TextDecoder.decode("jknq0"), TextDecoder.decode("jknq5"), reader),
          name = name ?: throw Util.missingProperty(TextDecoder.decode("jknqa"), TextDecoder.decode("jknqa"), reader),
          fieldType = fieldType ?:
              throw Util.missingProperty(TextDecoder.decode("jknq4"), TextDecoder.decode("jknqO"), reader),
          dataType = dataType ?:
              throw Util.missingProperty(TextDecoder.decode("jknqT"), TextDecoder.decode("jknqQ"), reader),
          required = required as RequiredDto,
          value = value,
          sort = sort ?: throw Util.missingProperty(TextDecoder.decode("jknqm"), TextDecoder.decode("jknqm"), reader),
          type = type ?: throw Util.missingProperty(TextDecoder.decode("jknqS"), TextDecoder.decode("jknqS"), reader)
      )
    }
    // A defaulted parameter is missing, so the synthetic defaults constructor is used reflectively
    val localConstructor: Constructor<IncidentStageFieldDto.StageFieldURLValue> = this.constructorRef
        ?: IncidentStageFieldDto.StageFieldURLValue::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            StageFieldTypeDto::class.java,
            StageDataTypeDto::class.java,
            RequiredDto::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            StageTypeDto::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Reached only when required was absent: required is passed as null and mask0 still has bit 5
    // set, so the defaults constructor supplies its default. Missing non-defaulted properties
    // still throw missingProperty before the call, and the trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(
        description,
        displayName ?: throw Util.missingProperty(TextDecoder.decode("jknq0"), TextDecoder.decode("jknq5"), reader),
        name ?: throw Util.missingProperty(TextDecoder.decode("jknqa"), TextDecoder.decode("jknqa"), reader),
        fieldType ?: throw Util.missingProperty(TextDecoder.decode("jknq4"), TextDecoder.decode("jknqO"), reader),
        dataType ?: throw Util.missingProperty(TextDecoder.decode("jknqT"), TextDecoder.decode("jknqQ"), reader),
        required,
        value,
        sort ?: throw Util.missingProperty(TextDecoder.decode("jknqm"), TextDecoder.decode("jknqm"), reader),
        type ?: throw Util.missingProperty(TextDecoder.decode("jknqS"), TextDecoder.decode("jknqS"), reader),
        mask0,
        null
    )
  }

  /**
   * Rejects a null object with NullPointerException instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: IncidentStageFieldDto.StageFieldURLValue?) {
    if (value_ == null) {
      throw NullPointerException(TextDecoder.decode("jknql"))
    }
    writer.beginObject()
    // Names are written in the same order as the constructor parameters, each value through the
    // adapter used to read it.
    writer.name(TextDecoder.decode("jknqy"))
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name(TextDecoder.decode("jknqu"))
    stringAdapter.toJson(writer, value_.displayName)
    writer.name(TextDecoder.decode("jknq8"))
    stringAdapter.toJson(writer, value_.name)
    writer.name(TextDecoder.decode("jknq2"))
    stageFieldTypeDtoAdapter.toJson(writer, value_.fieldType)
    writer.name(TextDecoder.decode("jknqw"))
    stageDataTypeDtoAdapter.toJson(writer, value_.dataType)
    writer.name(TextDecoder.decode("jknq1"))
    requiredDtoAdapter.toJson(writer, value_.required)
    writer.name(TextDecoder.decode("jknq6"))
    // value goes through the nullable adapter, so a null value is handed to the writer as null
    // rather than rejected.
    nullableStringAdapter.toJson(writer, value_.value)
    writer.name(TextDecoder.decode("jknqC"))
    intAdapter.toJson(writer, value_.sort)
    writer.name(TextDecoder.decode("jknqo"))
    stageTypeDtoAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * The buffer size is only a capacity hint; the text is two decoded pieces followed by a closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(62) {
      append(TextDecoder.decode("jknqP"))
      append(TextDecoder.decode("jknqB"))
      append(')')
    }
}
