/*
 * Obtains a session token and queries the impacted-services API by owner with it, reducing the
 * response to a Boolean result.
 */
package app.impact2

import app.auth.session.SessionGuard
import app.impact.ImpactedServicesApi
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapResult

class DetailsRepository(
    private val api: ImpactedServicesApi,
    private val sessionProvider: SessionGuard
) : SyncTask {
    suspend fun loadSummary(filters: String?): Result<Boolean> {
        val sessionResult = sessionProvider.ensureSession()
        // The token from ensureSession feeds fetchDetails, so the session step always runs before
        // the API call.
        return sessionResult.flatMapResult { token ->
            fetchDetails(token, filters)
        }
    }

    private suspend fun fetchDetails(token: String, filters: String?): Result<Boolean> {
        val detailsResult = api.findByOwner(token, filters)
        return detailsResult.flatMapResult {
            Result.Success(true)
        }
    }
}
