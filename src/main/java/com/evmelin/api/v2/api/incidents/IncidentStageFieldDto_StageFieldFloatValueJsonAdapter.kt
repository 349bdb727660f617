/*
 * Converts StageFieldFloatValue objects to and from JSON through Moshi, handing each property to a
 * per-type adapter fetched from the Moshi instance when the class is built. fromJson walks the
 * object once. It matches each key against the options table by position and keeps the values in
 * local variables. It then checks that every non-null property was seen before building the
 * result. Whether required was read decides the constructor: the primary one when it was present,
 * or else a reflected defaults constructor that is looked up once, cached in constructorRef and
 * driven by a bit mask. toJson writes the nine properties back in a fixed order.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.evmelin.api.v2.api.incidents.IncidentStageFieldDto.StageFieldFloatValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Collections
import com.squareup.moshi.internal.Util

/**
 * The only state that changes between calls is the cached constructor; the adapters and options
 * table are built once from the given Moshi and reused by every read and write.
 */
class IncidentStageFieldDto_StageFieldFloatValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StageFieldFloatValue>() {

    @Volatile
    private var constructorRef: Constructor<StageFieldFloatValue>? = null

    /**
     * selectName returns the index of the matched name in this list, and the when branches 0 to 8
     * in fromJson rely on this order, so inserting or reordering entries would send values to the
     * wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        TextDecoder.decode("jknAy"),
        TextDecoder.decode("jknAu"),
        TextDecoder.decode("jknA8"),
        TextDecoder.decode("jknA2"),
        TextDecoder.decode("jknAw"),
        TextDecoder.decode("jknA1"),
        TextDecoder.decode("jknA6"),
        TextDecoder.decode("jknAD"),
        TextDecoder.decode("jknAx")
    )

    /**
     * Both String adapters come from the same lookup; non-null handling is not done by the adapter
     * but by the throw after each read in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, Collections.emptySet(),
        TextDecoder.decode("jknAo"))
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, Collections.emptySet(),
        TextDecoder.decode("jknAP"))
    private val stageFieldTypeDtoAdapter: JsonAdapter<StageFieldTypeDto> =
        moshi.adapter(StageFieldTypeDto::class.java, Collections.emptySet(),
        TextDecoder.decode("jknAB"))
    private val stageDataTypeDtoAdapter: JsonAdapter<StageDataTypeDto> =
        moshi.adapter(StageDataTypeDto::class.java, Collections.emptySet(),
        TextDecoder.decode("jknA9"))
    private val requiredDtoAdapter: JsonAdapter<RequiredDto> =
        moshi.adapter(RequiredDto::class.java, Collections.emptySet(),
        TextDecoder.decode("jknAb"))
    /**
     * The boxed Double type is requested so that a JSON null can come back as Kotlin null for
     * value.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, Collections.emptySet(),
        TextDecoder.decode("jknA3"))
    /**
     * Int always has a primitive class, so the !! here does not throw.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
      Int::class.javaPrimitiveType!!, Collections.emptySet(),
      TextDecoder.decode("jknAG")
    )
    private val stageTypeDtoAdapter: JsonAdapter<StageTypeDto> =
        moshi.adapter(StageTypeDto::class.java, Collections.emptySet(),
        TextDecoder.decode("jknAM"))

    /**
     * The 64 is only the builder's starting capacity, not a length limit; the label is two decoded
     * pieces plus a closing parenthesis.
     */
    override fun toString(): String = StringBuilder(64)
        .append(TextDecoder.decode("jknDt")).append(TextDecoder.decode("jknDk")).append(')')
        .toString()

    override fun fromJson(reader: JsonReader): StageFieldFloatValue {
        // Every bit starts set and only branch 5 changes it: -33 is -1 with 32 removed
        // (0xFFFFFFDF), and the same value is tested after the loop to pick the constructor path.
        var mask = -1
        // Every local starts null so the checks after endObject can tell a missing property from a
        // read one; a key that appears twice keeps the last value read.
        var descriptionValue: String? = null
        var displayName: String? = null
        var name: String? = null
        var fieldType: StageFieldTypeDto? = null
        var dataType: StageDataTypeDto? = null
        var required: RequiredDto? = null
        var value: Double? = null
        var sort: Int? = null
        var type: StageTypeDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // description is the one string that may be JSON null or absent; both leave it
                // null.
                0 -> descriptionValue = nullableStringAdapter.fromJson(reader)
                1 -> {
                    // An explicit JSON null throws unexpectedNull at once, naming the property and
                    // its key; a key that never appears is caught only after the loop by
                    // missingProperty.
                    displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        TextDecoder.decode("jknAF"),
                        TextDecoder.decode("jknAp"),
                        reader
                    )
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        TextDecoder.decode("jknAn"),
                        TextDecoder.decode("jknAn"),
                        reader
                    )
                }
                3 -> {
                    fieldType = stageFieldTypeDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            TextDecoder.decode("jknAY"),
                            TextDecoder.decode("jknAU"),
                            reader
                        )
                }
                4 -> {
                    dataType = stageDataTypeDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            TextDecoder.decode("jknAv"),
                            TextDecoder.decode("jknAN"),
                            reader
                        )
                }
                // A JSON null throws before mask is assigned, so required is non-null whenever
                // mask is -33; assigning a fixed value means a repeated key still leaves -33.
                5 -> {
                    required = requiredDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            TextDecoder.decode("jknAs"),
                            TextDecoder.decode("jknAf"),
                            reader
                        )
                    // Bit 5 cleared: required was read, so its default is not used
                    mask = -33
                }
                // value takes null and absence alike and stays null either way.
                6 -> value = nullableDoubleAdapter.fromJson(reader)
                7 -> {
                    sort = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                          TextDecoder.decode("jknAe"), TextDecoder.decode("jknAe"), reader)
                }
                8 -> {
                    type = stageTypeDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            TextDecoder.decode("jknAW"),
                            TextDecoder.decode("jknAW"),
                            reader
                        )
                }
                -1 -> {
                    // skipName consumes the unmatched key and skipValue its whole value, nested
                    // objects and arrays included, so unknown properties are ignored rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks cover six properties; description and value may be null, and required has
        // the defaults path. Each elvis result is discarded, but afterwards Kotlin smart-casts the
        // locals to non-null for the constructor calls.
        displayName ?: throw Util.missingProperty(
          TextDecoder.decode("jknAF"), TextDecoder.decode("jknAp"), reader)
        name ?: throw Util.missingProperty(
          TextDecoder.decode("jknAn"), TextDecoder.decode("jknAn"), reader)
        fieldType ?: throw Util.missingProperty(
          TextDecoder.decode("jknAY"), TextDecoder.decode("jknAU"), reader)
        dataType ?: throw Util.missingProperty(
          TextDecoder.decode("jknAv"), TextDecoder.decode("jknAN"), reader)
        sort ?: throw Util.missingProperty(
          TextDecoder.decode("jknAe"), TextDecoder.decode("jknAe"), reader)
        type ?: throw Util.missingProperty(
          TextDecoder.decode("jknAW"), TextDecoder.decode("jknAW"), reader)

        // Example: an object that includes required leaves mask at -33 and takes this path, and
        // the cast cannot fail; without required, mask stays -1 and control falls through.
        if (mask == -33) {
            return StageFieldFloatValue(
                descriptionValue, displayName, name, fieldType, dataType, required as RequiredDto, value, sort, type
            )
        }
        // required was absent: the defaults constructor applies its default value
        val localConstructor: Constructor<StageFieldFloatValue> = this.constructorRef
            ?: StageFieldFloatValue::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                StageFieldTypeDto::class.java,
                StageDataTypeDto::class.java,
                RequiredDto::class.java,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                StageTypeDto::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker slot; newInstance wraps anything the constructor
        // throws in InvocationTargetException.
        return localConstructor.newInstance(
            descriptionValue, displayName, name, fieldType, dataType, required, value, sort, type, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: StageFieldFloatValue?) {
        // A null object is rejected with NullPointerException instead of being written as JSON
        // null.
        value ?: throw NullPointerException(TextDecoder.decode("jknDH"))

        // All nine names are written on every call in this order, and null description or value
        // are passed to the nullable adapters rather than skipped here; whether a null survives
        // depends on the writer's settings.
        writer.beginObject()
        writer.name(TextDecoder.decode("jknDj"))
        nullableStringAdapter.toJson(writer, value.description)
        writer.name(TextDecoder.decode("jknDc"))
        stringAdapter.toJson(writer, value.displayName)
        writer.name(TextDecoder.decode("jknDq"))
        stringAdapter.toJson(writer, value.name)
        writer.name(TextDecoder.decode("jknDZ"))
        stageFieldTypeDtoAdapter.toJson(writer, value.fieldType)
        writer.name(TextDecoder.decode("jknDR"))
        stageDataTypeDtoAdapter.toJson(writer, value.dataType)
        writer.name(TextDecoder.decode("jknDL"))
        requiredDtoAdapter.toJson(writer, value.required)
        writer.name(TextDecoder.decode("jknD7"))
        nullableDoubleAdapter.toJson(writer, value.value)
        writer.name(TextDecoder.decode("jknDi"))
        intAdapter.toJson(writer, value.sort)
        writer.name(TextDecoder.decode("jknDJ"))
        stageTypeDtoAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
