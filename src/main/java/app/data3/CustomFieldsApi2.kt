package app.data3

import app.attribute.AttributeValue
import app.incident.customfields.CustomField
import app.lifecycle.flow.Result

/**
 * The custom fields of an incident as the editor reads and saves them (DataRepository is the one
 * implementation): the fields defined for an incident type, and the saving of edited values.
 */
interface CustomFieldsApi2 {

    /** Saves the edited values on the incident [fieldKey] (its id). */
    suspend fun fetchAndCache(fieldKey: String, ignoredRecords: List<AttributeValue>): Result<Unit>

    /** The custom fields of an incident type. */
    suspend fun getCustomFieldsForType(type: String, subtype: String): Result<List<CustomField>>
}
