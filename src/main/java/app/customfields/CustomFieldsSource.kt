package app.customfields

import app.attribute.AttributeValue
import app.incident.customfields.CustomField
import app.lifecycle.flow.Result

/**
 * Where an incident's custom fields come from and go to: the API (CustomFieldsService) or the
 * built-in set (CustomFieldsRepository).
 */
interface CustomFieldsSource {
    /** Saves the given field values on the incident. */
    suspend fun updateCustomFields(incidentId: String, updates: List<AttributeValue>): Result<Unit>

    /** The custom fields of an incident type, as defined for the given source. */
    suspend fun getCustomFieldsForType(source: String, type: String): Result<List<CustomField>>
}
