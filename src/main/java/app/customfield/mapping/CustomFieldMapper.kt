/*
 * Turns each API custom field into a MappedField that keeps the field's id and display name and
 * wraps its value in a typed ConfigValue. The field's concrete subtype picks the wrapper. Any
 * subtype not listed here maps to null, so callers get a nullable result and must handle it.
 */
package app.customfield.mapping

import app.util.ConfigValue
import com.evmelin.api.v2.resources.CustomField
import enums.Mapper

class CustomFieldMapper : Mapper<CustomField, MappedField?> {

    /**
     * Only the ConfigValue wrapper differs between branches. URL values become TextValue,
     * paragraph values become StringValue, and both string kinds become ListValue.
     */
    override fun map(source: CustomField): MappedField? {
        // For a string field, "red" becomes ListValue(listOf("red")), but a null value stays null
        // inside the ListValue rather than becoming a list.
        return when (source) {
            is CustomField.CustomFieldBooleanValue -> MappedField(
                source.id,
                ConfigValue.BoolValue(source.value),
                source.displayName
            )

            is CustomField.CustomFieldDateValue -> MappedField(
                source.id,
                ConfigValue.DateValue(source.value),
                source.displayName
            )

            is CustomField.CustomFieldFloatValue -> MappedField(
                source.id,
                ConfigValue.DoubleValue(source.value),
                source.displayName
            )

            is CustomField.CustomFieldIntegerValue -> MappedField(
                source.id,
                ConfigValue.LongValue(source.value),
                source.displayName
            )

            // A single string value is wrapped into a one-element list.
            is CustomField.CustomFieldStringValue -> MappedField(
                source.id,
                ConfigValue.ListValue(source.value?.let { listOf(it) }),
                source.displayName
            )

            is CustomField.CustomFieldStringListValue -> MappedField(
                source.id,
                ConfigValue.ListValue(source.value),
                source.displayName
            )

            is CustomField.CustomFieldURLValue -> MappedField(
                source.id,
                ConfigValue.TextValue(source.value),
                source.displayName
            )

            is CustomField.CustomFieldParagraphValue -> MappedField(
                source.id,
                ConfigValue.StringValue(source.value),
                source.displayName
            )

            else -> null
        }
    }
}
