/*
 * Passes a query's type and attribute values to the API's fetchAndCache call, and the query data
 * class only bundles those two arguments.
 */
package app.customfields2

import app.data3.CustomFieldsApi2
import app.attribute.AttributeValue
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result

class CustomFieldsLoader(private val api: CustomFieldsApi2) : SyncTask {

    data class CustomFieldsQuery(val type: String, val values: List<AttributeValue>)

    /**
     * Returns the API's Result unchanged.
     */
    suspend fun fetch(query: CustomFieldsQuery)
            : Result<Unit> {
        /**
         * The type goes before the values, matching the query's field order.
         */
        return api.fetchAndCache(query.type, query.values)
    }
}
