/*
 * Converts IncidentStageFieldDto.StageFieldParagraphValue to and from JSON through Moshi, using
 * one property adapter per type that is built once in the constructor. toJson writes all nine
 * properties in a fixed order. fromJson reads names in any order, skips unknown ones and checks
 * presence only after the object ends. Six properties must be present and non-null, and
 * description and value may be null or absent. required may be absent but not null; when it is
 * absent, a reflectively found constructor, cached in constructorRef, supplies the class's own
 * default.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IncidentStageFieldDto_StageFieldParagraphValueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IncidentStageFieldDto.StageFieldParagraphValue>() {
  /**
   * The index of each name in this list is the branch number in fromJson's when: 0 description, 1
   * displayName, 2 name, 3 fieldType, 4 dataType, 5 required, 6 value, 7 sort and 8 type.
   * Reordering the list without changing the branches would store values in the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jknmZ"),
      TextDecoder.decode("jknmR"), TextDecoder.decode("jknmL"), TextDecoder.decode("jknm7"),
      TextDecoder.decode("jknmi"), TextDecoder.decode("jknmJ"), TextDecoder.decode("jknmH"),
      TextDecoder.decode("jknmc"), TextDecoder.decode("jknmq"))

  /**
   * description and value share this nullable adapter, so a JSON null is kept as null for them and
   * never rejected, and toJson writes a null as JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet<Annotation>(), TextDecoder.decode("jknmk"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet<Annotation>(), TextDecoder.decode("jknmg"))

  private val stageFieldTypeDtoAdapter: JsonAdapter<StageFieldTypeDto> =
      moshi.adapter(StageFieldTypeDto::class.java, emptySet<Annotation>(), TextDecoder.decode("jknm5"))

  private val stageDataTypeDtoAdapter: JsonAdapter<StageDataTypeDto> =
      moshi.adapter(StageDataTypeDto::class.java, emptySet<Annotation>(), TextDecoder.decode("jknm0"))

  private val requiredDtoAdapter: JsonAdapter<RequiredDto> = moshi.adapter(RequiredDto::class.java,
      emptySet<Annotation>(), TextDecoder.decode("jknmO"))

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet<Annotation>(),
      TextDecoder.decode("jknm4"))

  private val stageTypeDtoAdapter: JsonAdapter<StageTypeDto> = moshi.adapter(StageTypeDto::class.java,
      emptySet<Annotation>(), TextDecoder.decode("jknmQ"))

  @Volatile
  private var constructorRef: Constructor<IncidentStageFieldDto.StageFieldParagraphValue>? = null

  /**
   * A null object is refused with NullPointerException instead of being written as JSON null.
   * Otherwise every property is written in constructor-parameter order, including required, even
   * though fromJson lets it be absent.
   */
  override fun toJson(writer: JsonWriter, value: IncidentStageFieldDto.StageFieldParagraphValue?) {
    if (value == null) {
      throw NullPointerException(TextDecoder.decode("jknmG"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jknm6"))
    nullableStringAdapter.toJson(writer, value.description)
    writer.name(TextDecoder.decode("jknmC"))
    stringAdapter.toJson(writer, value.displayName)
    writer.name(TextDecoder.decode("jknmo"))
    stringAdapter.toJson(writer, value.name)
    writer.name(TextDecoder.decode("jknml"))
    stageFieldTypeDtoAdapter.toJson(writer, value.fieldType)
    writer.name(TextDecoder.decode("jknmP"))
    stageDataTypeDtoAdapter.toJson(writer, value.dataType)
    writer.name(TextDecoder.decode("jknmB"))
    requiredDtoAdapter.toJson(writer, value.required)
    writer.name(TextDecoder.decode("jknm9"))
    nullableStringAdapter.toJson(writer, value.value)
    writer.name(TextDecoder.decode("jknmb"))
    intAdapter.toJson(writer, value.sort)
    writer.name(TextDecoder.decode("jknm3"))
    stageTypeDtoAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * Returns a fixed debug label for this adapter; 68 is only the builder's starting capacity.
   */
  override fun toString(): String {
    val sb = StringBuilder(68)
    sb.append(TextDecoder.decode("jknmM"))
    sb.append(TextDecoder.decode("jknmI"))
    sb.append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): IncidentStageFieldDto.StageFieldParagraphValue {
    // This holds one bit per constructor parameter, and -1 sets them all, meaning "use the
    // default". The code clears only bit 5, which belongs to required, the sixth parameter.
    var mask0 = -1
    reader.beginObject()
    // Every property starts null so that absence can be detected after the loop. The non-null
    // checks come after endObject because names may arrive in any order.
    var description: String? = null
    var displayName: String? = null
    var name: String? = null
    var fieldType: StageFieldTypeDto? = null
    var dataType: StageDataTypeDto? = null
    var required: RequiredDto? = null
    var value: String? = null
    var sort: Int? = null
    var type: StageTypeDto? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
        // A JSON null is stored as null here, and a repeated name overwrites the earlier value.
        0 -> description = nullableStringAdapter.fromJson(reader)
        1 -> {
          displayName = stringAdapter.fromJson(reader)
          // An explicit JSON null for a non-null property fails immediately and reports the
          // reader's path. A property that is absent is caught only after the loop.
          if (displayName == null) {
            throw Util.unexpectedNull(TextDecoder.decode("jknmm"), TextDecoder.decode("jknma"), reader)
          }
        }
        2 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull(TextDecoder.decode("jknmA"), TextDecoder.decode("jknmA"), reader)
          }
        }
        3 -> {
          fieldType = stageFieldTypeDtoAdapter.fromJson(reader)
          if (fieldType == null) {
            throw Util.unexpectedNull(TextDecoder.decode("jknmK"), TextDecoder.decode("jknmS"), reader)
          }
        }
        4 -> {
          dataType = stageDataTypeDtoAdapter.fromJson(reader)
          if (dataType == null) {
            throw Util.unexpectedNull(TextDecoder.decode("jknmr"), TextDecoder.decode("jknmX"), reader)
          }
        }
        5 -> {
          required = requiredDtoAdapter.fromJson(reader)
          if (required == null) {
            throw Util.unexpectedNull(TextDecoder.decode("jknmy"), TextDecoder.decode("jknmu"), reader)
          }
          // This clears bit 5 (0x20 = 32): -1 and 0xffffffdf gives 0xffffffdf. It runs only after
          // the null check, so a cleared bit guarantees that required holds a non-null value.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> value = nullableStringAdapter.fromJson(reader)
        7 -> {
          sort = intAdapter.fromJson(reader)
          if (sort == null) {
            throw Util.unexpectedNull(TextDecoder.decode("jknmD"), TextDecoder.decode("jknmD"), reader)
          }
        }
        8 -> {
          type = stageTypeDtoAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull(TextDecoder.decode("jknmx"), TextDecoder.decode("jknmx"), reader)
          }
        }
      }
    }
    reader.endObject()
    // This is true only when required was read. Otherwise mask0 is still -1 and the reflective
    // path below runs.
    if (mask0 == 0xffffffdf.toInt()) {
      // All parameters with defaults are present, use the fast path.
      if (displayName == null) {
        throw Util.missingProperty(TextDecoder.decode("jknmm"), TextDecoder.decode("jknma"), reader)
      }
      if (name == null) {
        throw Util.missingProperty(TextDecoder.decode("jknmA"), TextDecoder.decode("jknmA"), reader)
      }
      if (fieldType == null) {
        throw Util.missingProperty(TextDecoder.decode("jknmK"), TextDecoder.decode("jknmS"), reader)
      }
      if (dataType == null) {
        throw Util.missingProperty(TextDecoder.decode("jknmr"), TextDecoder.decode("jknmX"), reader)
      }
      if (sort == null) {
        throw Util.missingProperty(TextDecoder.decode("jknmD"), TextDecoder.decode("jknmD"), reader)
      }
      if (type == null) {
        throw Util.missingProperty(TextDecoder.decode("jknmx"), TextDecoder.decode("jknmx"), reader)
      }

      // The cast cannot fail, because bit 5 was cleared only after required passed its non-null
      // check.
      return IncidentStageFieldDto.StageFieldParagraphValue(
          description = description,
          displayName = displayName,
          name = name,
          fieldType = fieldType,
          dataType = dataType,
          required = required as RequiredDto,
          value = value,
          sort = sort,
          type = type
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        // The parameter types are the nine properties in order, then an int for the mask and
        // Moshi's marker class. If they do not match the data class's synthetic constructor,
        // getDeclaredConstructor throws NoSuchMethodException.
        localConstructor =
            IncidentStageFieldDto.StageFieldParagraphValue::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                StageFieldTypeDto::class.java,
                StageDataTypeDto::class.java,
                RequiredDto::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                StageTypeDto::class.java, Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // These are the same presence checks as on the fast path, so a missing non-default property
      // fails with missingProperty rather than reaching the constructor as null.
      if (displayName == null) {
        throw Util.missingProperty(TextDecoder.decode("jknmm"), TextDecoder.decode("jknma"), reader)
      }
      if (name == null) {
        throw Util.missingProperty(TextDecoder.decode("jknmA"), TextDecoder.decode("jknmA"), reader)
      }
      if (fieldType == null) {
        throw Util.missingProperty(TextDecoder.decode("jknmK"), TextDecoder.decode("jknmS"), reader)
      }
      if (dataType == null) {
        throw Util.missingProperty(TextDecoder.decode("jknmr"), TextDecoder.decode("jknmX"), reader)
      }
      if (sort == null) {
        throw Util.missingProperty(TextDecoder.decode("jknmD"), TextDecoder.decode("jknmD"), reader)
      }
      if (type == null) {
        throw Util.missingProperty(TextDecoder.decode("jknmx"), TextDecoder.decode("jknmx"), reader)
      }
      // mask0 still has bit 5 set, so the constructor replaces the null passed for required with
      // its default. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          description,
          displayName,
          name,
          fieldType,
          dataType,
          required,
          value,
          sort,
          type,
          mask0,
          null
      )
    }
  }
}
