/*
 * Turns a list of attribute values into one update request. map casts its input to a list and
 * calls toUpdateDto, which pairs each attribute's name with its value and converts instants to
 * Joda DateTime.
 */
package app.incident.customfields

import app.attribute.AttributeValue

import com.evmelin.api.v2.api.customfields.UpdateCustomFieldDto
import com.evmelin.api.v2.api.customfields.UpdateIncidentCustomFieldsDto

import enums.Mapper

import org.joda.time.DateTime

class IncidentCustomFieldUpdateMapper : Mapper<Any?, Any?> {
    /**
     * The cast checks only that the input is a List; it does not verify element types.
     */
    override fun map(o: Any?): Any = toUpdateDto(o as List<AttributeValue>)

    fun toUpdateDto(attributes: List<AttributeValue>): UpdateIncidentCustomFieldsDto {
        // Builds one UpdateCustomFieldDto per attribute, in input order; return@map leaves only
        // the lambda. With no else branch, a new AttributeValue subtype needs a case here.
        val customFields = attributes.map { value ->
            return@map when (value) {
                is AttributeValue.TextAttribute -> {
                    UpdateCustomFieldDto(value.name, value.value)
                }
                is AttributeValue.NamedAttribute -> {
                    UpdateCustomFieldDto(value.name, value.value)
                }
                is AttributeValue.ListAttribute -> {
                    UpdateCustomFieldDto(value.name, value.value)
                }
                is AttributeValue.ValuesAttribute -> {
                    UpdateCustomFieldDto(value.name, value.value)
                }
                is AttributeValue.LabelAttribute -> {
                    UpdateCustomFieldDto(value.name, value.value)
                }
                is AttributeValue.BooleanAttribute -> {
                    UpdateCustomFieldDto(value.name, value.value)
                }
                is AttributeValue.InstantAttribute -> {
                    // Goes through toString and DateTime.parse, so the text must be ISO-8601 or
                    // the parse throws; a null value stays null.
                    UpdateCustomFieldDto(value.name, value.value?.let {  DateTime.parse(it.toString()) })
                }
                is AttributeValue.DoubleAttribute -> {
                    UpdateCustomFieldDto(value.name, value.value)
                }
                is AttributeValue.LongAttribute -> {
                    UpdateCustomFieldDto(value.name, value.value)
                }
                is AttributeValue.NullableTextAttribute -> {
                    UpdateCustomFieldDto(value.name, value.value)
                }
            }
        }
        return UpdateIncidentCustomFieldsDto(customFields)
    }
}
