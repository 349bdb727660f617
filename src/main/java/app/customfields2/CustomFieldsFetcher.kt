/*
 * Loads the custom fields for a request's name and type from the API and, on success, converts
 * each returned item into a Value using the injected mapper.
 */
package app.customfields2

import app.data3.CustomFieldsApi2
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapResult
import enums.Mapper
import model.Value

class CustomFieldsFetcher(
    private val api: CustomFieldsApi2,
    private val mapper: Mapper<Any?, Any?>
) : SyncTask {

    data class CustomFieldsRequest(val type: String, val name: String)

    suspend fun loadCustomFields(request: CustomFieldsRequest): Result<List<Value>> {
        /**
         * The API takes the name before the type, which is the reverse of the order the request
         * declares them in.
         */
        return api.getCustomFieldsForType(request.name, request.type)
            .flatMapResult { customFields ->
                val mapped = customFields
                    .map { customField -> mapper.map(customField) as Value }
                Result.Success(mapped)
            }
    }
}
