/*
 * Reads and writes StageFieldIntegerValue as a JSON object through Moshi, delegating each property
 * to an adapter resolved once from the Moshi instance. Reading is a single pass that stores
 * matched values in locals by option index. It then throws missingProperty for any absent non-null
 * property and builds the object. The mask, set only when required is read, selects either the
 * primary constructor or a reflected defaults constructor cached in constructorRef. Writing emits
 * the nine properties in one fixed sequence, with value carried as a nullable Long.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.evmelin.api.v2.api.incidents.IncidentStageFieldDto.StageFieldIntegerValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Collections
import com.squareup.moshi.internal.Util

/**
 * Apart from the lazily cached constructor, an instance keeps no per-call state, so one adapter
 * serves repeated conversions.
 */
class IncidentStageFieldDto_StageFieldIntegerValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StageFieldIntegerValue>() {

    @Volatile
    private var constructorRef: Constructor<StageFieldIntegerValue>? = null

    /**
     * Positions in this list are the numbers fromJson switches on: a name matched at position 6 is
     * read into value, so this order and the when branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        TextDecoder.decode("jkngC"),
        TextDecoder.decode("jkngo"),
        TextDecoder.decode("jkngl"),
        TextDecoder.decode("jkngP"),
        TextDecoder.decode("jkngB"),
        TextDecoder.decode("jkng9"),
        TextDecoder.decode("jkngb"),
        TextDecoder.decode("jkng1"),
        TextDecoder.decode("jkng6")
    )

    /**
     * The nullable and non-null String adapters come from the same lookup; the non-null ones are
     * enforced by the throws in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, Collections.emptySet(),
        TextDecoder.decode("jkngG"))
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, Collections.emptySet(),
        TextDecoder.decode("jkngI"))
    private val stageFieldTypeDtoAdapter: JsonAdapter<StageFieldTypeDto> =
        moshi.adapter(StageFieldTypeDto::class.java, Collections.emptySet(),
        TextDecoder.decode("jkngp"))
    private val stageDataTypeDtoAdapter: JsonAdapter<StageDataTypeDto> =
        moshi.adapter(StageDataTypeDto::class.java, Collections.emptySet(),
        TextDecoder.decode("jkngF"))
    private val requiredDtoAdapter: JsonAdapter<RequiredDto> =
        moshi.adapter(RequiredDto::class.java, Collections.emptySet(),
        TextDecoder.decode("jkngU"))
    /**
     * The boxed Long type is requested so that a JSON null maps to a null value rather than
     * failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, Collections.emptySet(),
        TextDecoder.decode("jkngY"))
    /**
     * Int always has a primitive class, so the !! cannot throw here.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
      Int::class.javaPrimitiveType!!, Collections.emptySet(),
      TextDecoder.decode("jkngN")
    )
    private val stageTypeDtoAdapter: JsonAdapter<StageTypeDto> =
        moshi.adapter(StageTypeDto::class.java, Collections.emptySet(),
        TextDecoder.decode("jkngv"))

    /**
     * 66 is just the initial builder capacity; the text is two decoded pieces and a closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(66)
        .append(TextDecoder.decode("jkn54")).append(TextDecoder.decode("jkn5Q")).append(')')
        .toString()

    override fun fromJson(reader: JsonReader): StageFieldIntegerValue {
        // -1 has all 32 bits set; if branch 5 runs, it becomes -33, i.e. -1 minus 32, which is bit
        // 5 cleared. Nothing else alters it.
        var mask = -1
        // Null means never read. For the six non-null properties that is what the later checks
        // test, and duplicates simply overwrite earlier values.
        var descriptionValue: String? = null
        var displayName: String? = null
        var name: String? = null
        var fieldType: StageFieldTypeDto? = null
        var dataType: StageDataTypeDto? = null
        var required: RequiredDto? = null
        var value: Long? = null
        var sort: Int? = null
        var type: StageTypeDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only description among the strings tolerates JSON null or absence, leaving null
                // in both cases.
                0 -> descriptionValue = nullableStringAdapter.fromJson(reader)
                1 -> {
                    // An explicit null fails here with unexpectedNull; an absent key fails later
                    // with missingProperty.
                    displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        TextDecoder.decode("jkngW"),
                        TextDecoder.decode("jknge"),
                        reader
                    )
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        TextDecoder.decode("jkn5E"),
                        TextDecoder.decode("jkn5E"),
                        reader
                    )
                }
                3 -> {
                    fieldType = stageFieldTypeDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            TextDecoder.decode("jkngf"),
                            TextDecoder.decode("jkngs"),
                            reader
                        )
                }
                4 -> {
                    dataType = stageDataTypeDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            TextDecoder.decode("jkngz"),
                            TextDecoder.decode("jkngd"),
                            reader
                        )
                }
                // Because the null check throws before mask is assigned, mask == -33 implies
                // required holds a non-null value; reading the key twice still leaves -33.
                5 -> {
                    required = requiredDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            TextDecoder.decode("jkn5c"),
                            TextDecoder.decode("jkn5q"),
                            reader
                        )
                    // Bit 5 cleared: required was read, so its default is not used
                    mask = -33
                }
                // value may be null, absent, or any number the Long adapter accepts.
                6 -> value = nullableLongAdapter.fromJson(reader)
                7 -> {
                    sort = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                          TextDecoder.decode("jkn5h"), TextDecoder.decode("jkn5h"), reader)
                }
                8 -> {
                    type = stageTypeDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            TextDecoder.decode("jkn5j"),
                            TextDecoder.decode("jkn5j"),
                            reader
                        )
                }
                -1 -> {
                    // Both calls are needed: skipName drops the unmatched key and skipValue drops
                    // its complete value, so extra properties do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These six throws fire only for keys never seen. The results are discarded, but the
        // locals become smart-cast to non-null for the constructors below.
        displayName ?: throw Util.missingProperty(
          TextDecoder.decode("jkngW"), TextDecoder.decode("jknge"), reader)
        name ?: throw Util.missingProperty(
          TextDecoder.decode("jkn5E"), TextDecoder.decode("jkn5E"), reader)
        fieldType ?: throw Util.missingProperty(
          TextDecoder.decode("jkngf"), TextDecoder.decode("jkngs"), reader)
        dataType ?: throw Util.missingProperty(
          TextDecoder.decode("jkngz"), TextDecoder.decode("jkngd"), reader)
        sort ?: throw Util.missingProperty(
          TextDecoder.decode("jkn5h"), TextDecoder.decode("jkn5h"), reader)
        type ?: throw Util.missingProperty(
          TextDecoder.decode("jkn5j"), TextDecoder.decode("jkn5j"), reader)

        // With required present, mask is -33 and the primary constructor is called directly; the
        // cast matches the branch 5 guarantee. Otherwise mask is still -1 and the reflective path
        // runs.
        if (mask == -33) {
            return StageFieldIntegerValue(
                descriptionValue, displayName, name, fieldType, dataType, required as RequiredDto, value, sort, type
            )
        }
        // required was absent: the defaults constructor applies its default value
        val localConstructor: Constructor<StageFieldIntegerValue> = this.constructorRef
            ?: StageFieldIntegerValue::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                StageFieldTypeDto::class.java,
                StageDataTypeDto::class.java,
                RequiredDto::class.java,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                StageTypeDto::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // null fills the marker argument; exceptions from the constructor surface wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(
            descriptionValue, displayName, name, fieldType, dataType, required, value, sort, type, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: StageFieldIntegerValue?) {
        // Writing a null object throws NullPointerException instead of writing JSON null.
        value ?: throw NullPointerException(TextDecoder.decode("jkn5O"))

        // The same nine names are written on every call in a fixed order; null description or
        // value go to the nullable adapters and the writer decides how nulls appear.
        writer.beginObject()
        writer.name(TextDecoder.decode("jkn5i"))
        nullableStringAdapter.toJson(writer, value.description)
        writer.name(TextDecoder.decode("jkn5J"))
        stringAdapter.toJson(writer, value.displayName)
        writer.name(TextDecoder.decode("jkn5H"))
        stringAdapter.toJson(writer, value.name)
        writer.name(TextDecoder.decode("jkn5t"))
        stageFieldTypeDtoAdapter.toJson(writer, value.fieldType)
        writer.name(TextDecoder.decode("jkn5k"))
        stageDataTypeDtoAdapter.toJson(writer, value.dataType)
        writer.name(TextDecoder.decode("jkn5V"))
        requiredDtoAdapter.toJson(writer, value.required)
        writer.name(TextDecoder.decode("jkn5g"))
        nullableLongAdapter.toJson(writer, value.value)
        writer.name(TextDecoder.decode("jkn55"))
        intAdapter.toJson(writer, value.sort)
        writer.name(TextDecoder.decode("jkn50"))
        stageTypeDtoAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
