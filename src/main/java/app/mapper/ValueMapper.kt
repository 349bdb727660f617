/*
 * Converts a StageField into a TypedValue2. The header is built from the field's metadata, and the
 * variant is then picked by the runtime type of its ConfigValue. List values need a second choice.
 * A flag-format field under the flag key becomes a FlagValue, and any other list field's fieldType
 * decides between the single, single-fixed, multi and multi-fixed variants.
 */
package app.mapper

import app.identifier.Level
import app.incident.mapper.IncidentKind
import app.incident.mapping.FieldType
import app.incident.mapping.StageField
import app.util.ConfigValue
import enums.Mapper
import java.time.Instant

class ValueMapper : Mapper<StageField, TypedValue2> {
    override fun map(stageField: StageField): TypedValue2 {
        val header = TypedValue2.ValueHeader(stageField.name, stageField.displayName, stageField.description, stageField.required, stageField.type)

        // Because this when is used as an expression, it has to cover every ConfigValue subtype.
        return when (val policy = stageField.value) {
            is ConfigValue.BoolValue -> TypedValue2.BooleanValue(policy.value, header)
            is ConfigValue.DateValue -> TypedValue2.InstantValue(policy.value?.let { Instant.parse(it.toString()) }, header)
            is ConfigValue.DoubleValue -> TypedValue2.DoubleValue(policy.value, header)
            is ConfigValue.LongValue -> TypedValue2.LongValue(policy.value, header)
            is ConfigValue.ListValue -> {
                val entries = policy.value
                // This format combined with this particular key is shown as a flag value
                if (stageField.type == Level.FLAG && stageField.name == IncidentKind.FLAG.key()) {
                    // Only the first entry is kept, and an empty list gives null. A first entry
                    // that is not a String throws ClassCastException.
                    TypedValue2.FlagValue(entries?.let { it.firstOrNull() as String? }, header)
                } else when (stageField.fieldType) {
                    // A null list stays null without calling firstOrNull; otherwise the result is cast to a
                    // nullable String.
                    FieldType.SINGLE_VALUE -> TypedValue2.ReferenceValue(entries?.let { it.firstOrNull() as String? }, header)
                    FieldType.SINGLE_FIXED -> TypedValue2.TextListValue(entries?.let { it.firstOrNull() as String? }, header, stageField.fieldOptions ?: emptyList())
                    // This cast is unchecked, so entries that are not Strings only fail later,
                    // when items are read.
                    FieldType.MULTI_VALUE -> TypedValue2.ListValue(entries as List<String>?, header)
                    FieldType.MULTI_VALUE_FIXED -> TypedValue2.ListPairValue(entries as List<String>?, header, stageField.fieldOptions ?: emptyList())
                }
            }
            is ConfigValue.TextValue -> TypedValue2.LinkValue(policy.value, header)
            is ConfigValue.StringValue -> TypedValue2.TextValue(policy.value, header)
        }
    }
}
