/*
 * Converts a fetched incident's custom fields into CustomField values, using a new
 * CustomFieldMapper on each call.
 */
package app.incident.customfields

import com.evmelin.api.v2.api.customfields.GetIncidentCustomFieldsDto

import enums.Mapper

class IncidentCustomFieldsMapper : Mapper<Any?, Any?> {
    override fun map(o: Any?) = toCustomFields(o as GetIncidentCustomFieldsDto)

    fun toCustomFields(dto: GetIncidentCustomFieldsDto): List<CustomField> {
        val customFieldMapper = CustomFieldMapper()
        // mapNotNull drops CustomFieldOther entries, which toCustomField maps to null.
        return dto.customFields.mapNotNull { customFieldMapper.toCustomField(it) }
    }
}
