/*
 * Fetches impacted business services and converts the response into an Incident via the injected
 * mapper.
 */
package app.impact2

import app.impact.ImpactedServicesApi
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapResult
import enums.Mapper

class ImpactRepository(
    private val api: ImpactedServicesApi,
    private val mapper: Mapper
) : SyncTask {
    suspend fun fetchImpacted(token: String?): Result<Incident> {
        // A null token is passed through to the API unchanged.
        val apiResult = api.getImpactedBusinessServices(token)
        return apiResult.flatMapResult { response ->
            Result.Success(mapper.map(response))
        }
    }
}
