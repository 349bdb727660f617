/*
 * Converts API custom-field DTOs into CustomField values. map casts its input and hands it to
 * toCustomField, which picks the ConfigValue wrapper by DTO subtype and calls toFieldType to
 * translate the field type. Unknown fields come back as null instead of a CustomField.
 */
package app.incident.customfields

import com.evmelin.api.v2.api.customfields.CustomFieldDto
import com.evmelin.api.v2.api.customfields.FieldTypeDto

import app.incident.mapping.FieldType
import app.util.ConfigValue

import enums.Mapper

internal class CustomFieldMapper : Mapper<Any?, Any?> {
    /**
     * Anything other than a CustomFieldDto, null included, makes the cast throw.
     */
    override fun map(o: Any?): Any? = toCustomField(o as CustomFieldDto)

    /**
     * Maps one-to-one by constant name; with no else branch, a new FieldTypeDto constant stops
     * this from compiling until it gets a case.
     */
    private fun toFieldType(fieldTypeDto: FieldTypeDto): FieldType {
        return when (fieldTypeDto) {
            FieldTypeDto.SINGLE_VALUE -> FieldType.SINGLE_VALUE
            FieldTypeDto.SINGLE_FIXED -> FieldType.SINGLE_FIXED
            FieldTypeDto.MULTI_VALUE -> FieldType.MULTI_VALUE
            FieldTypeDto.MULTI_VALUE_FIXED -> FieldType.MULTI_VALUE_FIXED
        }
    }

    /**
     * Picks the ConfigValue by subtype: float becomes DoubleValue, integer LongValue, URL
     * TextValue, and a present paragraph a one-element list (a null paragraph stays
     * ListValue(null)). Only string fields keep fieldOptions, each reduced to its data.value, and
     * absent options stay null; every other branch leaves fieldOptions null.
     */
    fun toCustomField(dto: CustomFieldDto) = when(dto) {
        is CustomFieldDto.CustomFieldBooleanValue -> CustomField(
            dto.id,
            ConfigValue.BoolValue(dto.value),
            dto.description,
            dto.displayName,
            dto.name,
            toFieldType(dto.fieldType),
            enabled = dto.enabled
        )
        is CustomFieldDto.CustomFieldDateValue -> CustomField(
            dto.id,
            ConfigValue.DateValue(dto.value),
            dto.description,
            dto.displayName,
            dto.name,
            toFieldType(dto.fieldType),
            enabled = dto.enabled
        )
        is CustomFieldDto.CustomFieldFloatValue -> CustomField(
            dto.id,
            ConfigValue.DoubleValue(dto.value),
            dto.description,
            dto.displayName,
            dto.name,
            toFieldType(dto.fieldType),
            enabled = dto.enabled
        )
        is CustomFieldDto.CustomFieldIntegerValue -> CustomField(
            dto.id,
            ConfigValue.LongValue(dto.value),
            dto.description,
            dto.displayName,
            dto.name,
            toFieldType(dto.fieldType),
            enabled = dto.enabled
        )
        is CustomFieldDto.CustomFieldStringValue -> CustomField(
            dto.id,
            ConfigValue.StringValue(dto.value),
            dto.description,
            dto.displayName,
            dto.name,
            toFieldType(dto.fieldType),
            dto.fieldOptions?.let { it.map { it.data.value } },
            dto.enabled
        )
        is CustomFieldDto.CustomFieldURLValue -> CustomField(
            dto.id,
            ConfigValue.TextValue(dto.value),
            dto.description,
            dto.displayName,
            dto.name,
            toFieldType(dto.fieldType),
            enabled = dto.enabled
        )
        is CustomFieldDto.CustomFieldParagraphValue -> CustomField(
            dto.id,
            ConfigValue.ListValue(dto.value?.let { listOf(it) }),
            dto.description,
            dto.displayName,
            dto.name,
            toFieldType(dto.fieldType),
            enabled = dto.enabled
        )
        // Unrecognised fields yield null, so the result is nullable and callers must filter it.
        CustomFieldDto.CustomFieldOther -> null
    }
}
