/*
 * Converts a CustomFieldParagraphValue to and from a JSON object with eight properties, passing
 * each property to an adapter obtained from the Moshi instance at construction. fromJson reads the
 * object once and matches each key by its index in options. It then checks that the five required
 * properties arrived and builds the value, either through the primary constructor or, when the
 * enabled key never appeared, through a cached reflective constructor that applies defaults.
 * toJson writes the same eight properties in a fixed order. The cached constructor is the only
 * mutable state.
 */
package com.evmelin.api.v2.api.customfields

import app.strings.TextDecoder
import java.util.Collections
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CustomFieldDto_CustomFieldParagraphValueJsonAdapter(moshi: Moshi) : JsonAdapter<CustomFieldDto.CustomFieldParagraphValue>() {

    @Volatile
    private var constructorRef: Constructor<CustomFieldDto.CustomFieldParagraphValue>? = null

    /**
     * Each position in this list is the index selectName returns, so the order must match the when
     * branches in fromJson: entry 0 fills id and entry 7 fills enabled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jkvhn"), TextDecoder.decode("jkvhe"), TextDecoder.decode("jkvhW"), TextDecoder.decode("jkvhs"), TextDecoder.decode("jkvhf"), TextDecoder.decode("jkvhd"), TextDecoder.decode("jkvhN"), TextDecoder.decode("jkvhv"))

    /**
     * Shared by the three non-null string properties id, displayName and name; description and
     * value go through nullableStringAdapter instead.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Collections.emptySet(), TextDecoder.decode("jkvjE"))

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, Collections.emptySet(), TextDecoder.decode("jkvjj"))

    private val fieldTypeDtoAdapter: JsonAdapter<FieldTypeDto> = moshi.adapter(FieldTypeDto::class.java, Collections.emptySet(), TextDecoder.decode("jkvjc"))

    private val customFieldDataTypeAdapter: JsonAdapter<CustomFieldDataType> = moshi.adapter(CustomFieldDataType::class.java, Collections.emptySet(), TextDecoder.decode("jkvjq"))

    /**
     * Uses the boxed Boolean type so that a JSON null reads as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, Collections.emptySet(), TextDecoder.decode("jkvjZ"))

    override fun toString(): String {
        // The capacity is only a size hint; the result is the two decoded parts followed by a
        // closing parenthesis.
        return StringBuilder(62).apply { append(TextDecoder.decode("jkvjr")); append(TextDecoder.decode("jkvjA")); append(')') }.toString()
    }

    override fun fromJson(reader: JsonReader): CustomFieldDto.CustomFieldParagraphValue {
        reader.beginObject()
        var id: String? = null
        var description: String? = null
        var displayName: String? = null
        var name: String? = null
        var fieldType: FieldTypeDto? = null
        var type: CustomFieldDataType? = null
        var value: String? = null
        var enabled: Boolean? = null
        // Records whether the enabled key appeared at all, even with a null value, because that
        // alone decides which constructor builds the result.
        var enabledRead = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A key present with JSON null fails here for a required property, while a key
                    // that is absent is caught after the loop by missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull(TextDecoder.decode("jkvjk"), TextDecoder.decode("jkvjk"), reader)
                    }
                }
                // Optional property: a null or missing value leaves description null.
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> {
                    displayName = stringAdapter.fromJson(reader)
                    if (displayName == null) {
                        throw Util.unexpectedNull(TextDecoder.decode("jkvj7"), TextDecoder.decode("jkvjL"), reader)
                    }
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(TextDecoder.decode("jkvjV"), TextDecoder.decode("jkvjV"), reader)
                    }
                }
                4 -> {
                    fieldType = fieldTypeDtoAdapter.fromJson(reader)
                    if (fieldType == null) {
                        throw Util.unexpectedNull(TextDecoder.decode("jkvjJ"), TextDecoder.decode("jkvji"), reader)
                    }
                }
                5 -> {
                    type = customFieldDataTypeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull(TextDecoder.decode("jkvjt"), TextDecoder.decode("jkvjH"), reader)
                    }
                }
                6 -> value = nullableStringAdapter.fromJson(reader)
                7 -> {
                    // There is no null check, so enabled accepts JSON null, and setting
                    // enabledRead sends construction through the primary constructor with that
                    // null.
                    enabled = nullableBooleanAdapter.fromJson(reader)
                    enabledRead = true
                }
            }
        }
        reader.endObject()
        var localConstructor = this.constructorRef
        // Only the path without enabled needs the reflective constructor, so the lookup runs once
        // per adapter unless threads race.
        if (!enabledRead && localConstructor == null) {
            // Synthetic constructor taking a default-value mask and a marker, so unset parameters get their defaults
            localConstructor = CustomFieldDto.CustomFieldParagraphValue::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, FieldTypeDto::class.java, CustomFieldDataType::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // These checks run after endObject, so the whole object is consumed first; any required
        // property that never appeared raises missingProperty naming it.
        if (id == null) {
            throw Util.missingProperty(TextDecoder.decode("jkvjk"), TextDecoder.decode("jkvjk"), reader)
        }
        if (displayName == null) {
            throw Util.missingProperty(TextDecoder.decode("jkvj7"), TextDecoder.decode("jkvjL"), reader)
        }
        if (name == null) {
            throw Util.missingProperty(TextDecoder.decode("jkvjV"), TextDecoder.decode("jkvjV"), reader)
        }
        if (fieldType == null) {
            throw Util.missingProperty(TextDecoder.decode("jkvjJ"), TextDecoder.decode("jkvji"), reader)
        }
        if (type == null) {
            throw Util.missingProperty(TextDecoder.decode("jkvjt"), TextDecoder.decode("jkvjH"), reader)
        }
        // With enabled read, every argument is known and the primary constructor is called
        // directly. Otherwise the synthetic constructor receives the mask -1 and a null marker and
        // fills the parameters whose mask bits are set with their declared defaults;
        // localConstructor is non-null there because the branch above assigns it whenever enabled
        // was not read.
        return if (enabledRead) {
            CustomFieldDto.CustomFieldParagraphValue(id = id, description = description, displayName = displayName, name = name, fieldType = fieldType, type = type, value = value, enabled = enabled)
        } else {
            localConstructor!!.newInstance(id, description, displayName, name, fieldType, type, value, enabled, -1, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CustomFieldDto.CustomFieldParagraphValue?) {
        // A null value is refused with NullPointerException instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException(TextDecoder.decode("jkvjX"))
        }
        // Writes all eight properties in a fixed order, and the nullable adapters handle a null
        // description, value or enabled.
        writer.beginObject()
        writer.name(TextDecoder.decode("jkvjO"))
        stringAdapter.toJson(writer, value.id)
        writer.name(TextDecoder.decode("jkvj4"))
        nullableStringAdapter.toJson(writer, value.description)
        writer.name(TextDecoder.decode("jkvjQ"))
        stringAdapter.toJson(writer, value.displayName)
        writer.name(TextDecoder.decode("jkvjT"))
        stringAdapter.toJson(writer, value.name)
        writer.name(TextDecoder.decode("jkvja"))
        fieldTypeDtoAdapter.toJson(writer, value.fieldType)
        writer.name(TextDecoder.decode("jkvjm"))
        customFieldDataTypeAdapter.toJson(writer, value.type)
        writer.name(TextDecoder.decode("jkvjS"))
        nullableStringAdapter.toJson(writer, value.value)
        writer.name(TextDecoder.decode("jkvjK"))
        nullableBooleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }
}
