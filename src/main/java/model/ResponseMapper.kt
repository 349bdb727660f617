/*
 * Turns a custom field into one Value subtype, chosen by the runtime kind of the field's value
 * and, for lists, by the field type. All branches share one Metadata built from the field's id,
 * display name, description and enabled flag, and map forwards to mapResponse.
 */
package model

import app.incident.customfields.CustomField as CustomField2
import app.incident.mapping.FieldType
import enums.Mapper
import java.time.Instant
import model.Value.BooleanValue
import model.Value.DoubleValue
import model.Value.InstantValue
import model.Value.KeyedListValue
import model.Value.ListValue
import model.Value.LongValue
import model.Value.Metadata
import model.Value.TaggedListValue
import model.Value.TextValue
import model.Value.TitleValue
import model.Value.UrlValue
import app.util.ConfigValue

class ResponseMapper : Mapper<Any?, Any?> {
    override fun map(from: Any?): Value {
        val result = mapResponse(from as CustomField2)
        return result
    }

    fun mapResponse(field: CustomField2): Value {
        // A null enabled flag becomes false.
        val metadata = Metadata(
            field.id,
            field.displayName,
            field.description,
            field.enabled ?: false
        )
        // Dates are parsed from their string form as ISO-8601 instants, so a null date gives a
        // null timestamp.
        val value = field.value
        val result = when (value) {
            is ConfigValue.BoolValue -> BooleanValue(
                value.value,
                metadata
            )
            is ConfigValue.DateValue -> InstantValue(
                value.value?.let { Instant.parse(it.toString()) },
                metadata
            )
            is ConfigValue.DoubleValue -> DoubleValue(
                value.value,
                metadata
            )
            is ConfigValue.LongValue -> LongValue(
                value.value,
                metadata
            )
            is ConfigValue.ListValue -> {
                // Elements become strings, and a null list stays null in every branch.
                val list = value.value?.map { it.toString() }
                when (field.fieldType) {
                    FieldType.MULTI_VALUE -> ListValue(
                        list,
                        metadata
                    )
                    // Options become pairs with a null flag, e.g. [a, b] gives [(a, null), (b,
                    // null)]; no options give an empty list.
                    FieldType.MULTI_VALUE_FIXED -> TaggedListValue(
                        list,
                        metadata,
                        field.fieldOptions?.map { it to null } ?: listOf()
                    )
                    // A null or empty list yields null. Only the first entry is kept.
                    FieldType.SINGLE_VALUE -> TextValue(list?.firstOrNull(), metadata)
                    // Pairs options as above but keeps only the first entry as the key.
                    FieldType.SINGLE_FIXED -> KeyedListValue(
                        list?.firstOrNull(),
                        metadata,
                        field.fieldOptions?.map { it to null } ?: listOf()
                    )
                }
            }
            is ConfigValue.TextValue -> UrlValue(value.value, metadata)
            is ConfigValue.StringValue -> TitleValue(value.value, metadata)
        }
        return result
    }

}
