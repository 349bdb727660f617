/*
 * Loads incident types from the remote API on the given dispatcher: it obtains the API through the
 * provider, calls it, and maps the response DTO to domain types through the mapper held in the api
 * field.
 */
package incident.types

import app.incidenttypes.IncidentType2
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.lifecycle.flow.mapResult
import com.evmelin.api.v2.api.incidenttypes.GetIncidentTypesDto
import com.evmelin.api.v2.api.incidenttypes.IncidentTypesApi
import enums.Mapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IncidentTypeRepository(
    private val apiProvider: ApiProvider2<IncidentTypesApi>,
    private val api: Mapper<GetIncidentTypesDto, List<IncidentType2>>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : IncidentTypeDataSource {

    override suspend fun getIncidentTypes(): Result<List<IncidentType2>> = withContext(dispatcher) {
        // This local shadows the field and holds a Result; flatMap makes the call only when
        // obtaining the API succeeded and otherwise passes that failure through.
        val apiProvider = apiProvider.get()

        apiProvider.flatMap { incidentTypesApi ->
            val response = incidentTypesApi.getIncidentTypes()
            response.mapResult { api.map(it) }
        }
    }
}
