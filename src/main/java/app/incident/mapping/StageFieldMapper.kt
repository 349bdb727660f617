/*
 * Converts incident stage field DTOs from the API into StageField models. toStageField switches on
 * the DTO subtype. Each field subtype copies the same descriptive attributes and translates
 * fieldType, required and type through the private enum helpers. It then wraps the value in the
 * ConfigValue variant that matches its kind. The StageFieldOther case yields null instead of a
 * model, so map and toStageField can both return null and callers must handle that.
 */
package app.incident.mapping

import app.util.ConfigValue
import com.evmelin.api.v2.api.incidents.IncidentStageFieldDto
import com.evmelin.api.v2.api.incidents.RequiredDto
import com.evmelin.api.v2.api.incidents.StageFieldTypeDto
import com.evmelin.api.v2.api.incidents.StageTypeDto
import enums.Mapper

internal class StageFieldMapper : Mapper<Any?, Any?> {

    /**
     * One-to-one translation; the when has no else, so a new StageFieldTypeDto constant fails
     * compilation here rather than mapping silently.
     */
    private fun toFieldType(dto: StageFieldTypeDto): FieldType = when (dto) {
        StageFieldTypeDto.SINGLE_VALUE -> FieldType.SINGLE_VALUE
        StageFieldTypeDto.SINGLE_FIXED -> FieldType.SINGLE_FIXED
        StageFieldTypeDto.MULTI_VALUE -> FieldType.MULTI_VALUE
        StageFieldTypeDto.MULTI_VALUE_FIXED -> FieldType.MULTI_VALUE_FIXED
    }

    // Anything other than NEVER is treated as required
    private fun toRequired(dto: RequiredDto): Required = when (dto) {
        RequiredDto.NEVER -> Required.NEVER
        RequiredDto.ALWAYS -> Required.ALWAYS
        else -> Required.ALWAYS
    }

    /**
     * Same exhaustive one-to-one pattern as toFieldType, mapping API stage types to Level;
     * StageTypeMapper does the reverse.
     */
    private fun toStageType(dto: StageTypeDto): app.identifier.Level = when (dto) {
        StageTypeDto.CUSTOM_FIELD -> app.identifier.Level.CUSTOM_FIELD
        StageTypeDto.SYSTEM_FIELD -> app.identifier.Level.SYSTEM_FIELD
        StageTypeDto.FORM_COMPONENT -> app.identifier.Level.FORM_COMPONENT
        StageTypeDto.OTHER -> app.identifier.Level.OTHER
    }

    /**
     * Casts without checking, so input that is not an IncidentStageFieldDto throws; the result is
     * null for StageFieldOther.
     */
    override fun map(o: Any?): Any? = toStageField(o as IncidentStageFieldDto)

    fun toStageField(dto: IncidentStageFieldDto): StageField? = when (dto) {
        is IncidentStageFieldDto.StageFieldBooleanValue -> {
            StageField(
                description = dto.description,
                displayName = dto.displayName,
                fieldType = toFieldType(dto.fieldType),
                name = dto.name,
                required = toRequired(dto.required),
                sort = dto.sort,
                type = toStageType(dto.type),
                value = ConfigValue.BoolValue(dto.value)
            )
        }
        is IncidentStageFieldDto.StageFieldDateValue -> {
            StageField(
                description = dto.description,
                displayName = dto.displayName,
                fieldType = toFieldType(dto.fieldType),
                name = dto.name,
                required = toRequired(dto.required),
                sort = dto.sort,
                type = toStageType(dto.type),
                value = ConfigValue.DateValue(dto.value)
            )
        }
        is IncidentStageFieldDto.StageFieldFloatValue -> {
            // Float DTOs wrap as DoubleValue, and integer DTOs below wrap as LongValue.
            StageField(
                description = dto.description,
                displayName = dto.displayName,
                fieldType = toFieldType(dto.fieldType),
                name = dto.name,
                required = toRequired(dto.required),
                sort = dto.sort,
                type = toStageType(dto.type),
                value = ConfigValue.DoubleValue(dto.value)
            )
        }
        is IncidentStageFieldDto.StageFieldIntegerValue -> {
            StageField(
                description = dto.description,
                displayName = dto.displayName,
                fieldType = toFieldType(dto.fieldType),
                name = dto.name,
                required = toRequired(dto.required),
                sort = dto.sort,
                type = toStageType(dto.type),
                value = ConfigValue.LongValue(dto.value)
            )
        }
        // StageFieldOther is matched by equality rather than with is, so it is a single object; it
        // carries no field data and maps to null rather than to a placeholder StageField.
        IncidentStageFieldDto.StageFieldOther -> {
            null
        }
        is IncidentStageFieldDto.StageFieldParagraphValue -> {
            // Paragraph text becomes StringValue while URL text below becomes TextValue, so the
            // two string kinds stay distinguishable after mapping.
            StageField(
                description = dto.description,
                displayName = dto.displayName,
                fieldType = toFieldType(dto.fieldType),
                name = dto.name,
                required = toRequired(dto.required),
                sort = dto.sort,
                type = toStageType(dto.type),
                value = ConfigValue.StringValue(dto.value)
            )
        }
        is IncidentStageFieldDto.StageFieldStringValue -> {
            // Only string fields carry fieldOptions: each option is reduced to its value, and a
            // null option list stays null. The value is wrapped as ListValue, not as a single
            // string.
            StageField(
                description = dto.description,
                displayName = dto.displayName,
                fieldOptions = dto.fieldOptions?.map { field -> field.value },
                fieldType = toFieldType(dto.fieldType),
                name = dto.name,
                required = toRequired(dto.required),
                sort = dto.sort,
                type = toStageType(dto.type),
                value = ConfigValue.ListValue(dto.value)
            )
        }
        is IncidentStageFieldDto.StageFieldURLValue -> {
            StageField(
                description = dto.description,
                displayName = dto.displayName,
                fieldType = toFieldType(dto.fieldType),
                name = dto.name,
                required = toRequired(dto.required),
                sort = dto.sort,
                type = toStageType(dto.type),
                value = ConfigValue.TextValue(dto.value)
            )
        }
    }
}
