package app.customfields2

import app.data3.CustomFieldsApi2
import app.incident.customfields.CustomField2
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result

class CustomFieldsLoader(private val api: CustomFieldsApi2) : SyncTask {

    data class CustomFieldsQuery(val type: String, val values: List<String>)

    /**
     * Returns the API's Result unchanged. Its success value may itself be null, so callers must
     * check it.
     */
    suspend fun fetch(query: CustomFieldsQuery)
            : Result<List<CustomField2>?> {
        return api.getCustomFields(query.type, query.values)
    }
}
