/*
 * Reads and updates an incident's custom fields through CustomFieldsApi, running every call on the
 * injected dispatcher. Both methods take the API from cache, chain the request onto that Result
 * with flatMap, and convert payloads with the two Mapper instances: updateProvider before sending,
 * fieldsProvider after receiving.
 */
package app.customfields

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.attribute.AttributeValue
import app.incident.customfields.CustomField as CustomField2
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.lifecycle.flow.mapResult
import com.evmelin.api.v2.api.customfields.CustomFieldsApi
import com.evmelin.api.v2.api.customfields.GetIncidentCustomFieldsDto
import com.evmelin.api.v2.api.customfields.UpdateIncidentCustomFieldsDto
import enums.Mapper
import kotlinx.coroutines.withContext

class CustomFieldsService(

    private val config: CoroutineDispatcher = Dispatchers.Default,
    private val cache: ApiProvider2<CustomFieldsApi>,
    private val fieldsProvider: Mapper<GetIncidentCustomFieldsDto, List<CustomField2>>,
    private val updateProvider: Mapper<List<AttributeValue>, UpdateIncidentCustomFieldsDto>

) : CustomFieldsSource {

    override suspend fun updateCustomFields(
        incidentId: String, updates: List<AttributeValue>
    ): Result<Unit> = withContext(config) {
        // The AttributeValue list is mapped to the update DTO inside the lambda passed to flatMap,
        // and mapResult reduces the response to Unit.
        cache.get().flatMap { api ->
            api.updateCustomFields(
                incidentId,
                updateProvider.map(updates)
            ).mapResult { Unit }
        }
    }

    override suspend fun getCustomFieldsForType(
        source: String, type: String
    ): Result<List<CustomField2>> = withContext(config) {
        // The API receives type first and source second, the reverse of this method's parameter
        // order.
        cache.get().flatMap { api ->
            api.getCustomFieldsForType(
                type,
                source
            ).mapResult { extractFields(it) }
        }
    }

    private fun extractFields(
        dto: GetIncidentCustomFieldsDto
    ): List<CustomField2> = fieldsProvider.map(dto)

}
