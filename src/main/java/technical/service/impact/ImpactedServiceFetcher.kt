/*
 * Looks up the impacted technical service on the given dispatcher. It tries the primary gateway
 * first and asks the fallback gateway when the primary throws.
 */
package technical.service.impact

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.zenlerel.impact.ImpactedServiceGateway
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException

class ImpactedServiceFetcher(
    private val primarySource: ImpactedServiceGateway,
    private val fallbackSource: ImpactedServiceGateway,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ImpactedServiceSource {

    override suspend fun getImpactedTechnicalService(services: List<String>) =
        withContext(dispatcher) {
            try {
                primarySource.getImpactedTechnicalService(services)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cancelled caller stops here instead of querying
                // the fallback.
                throw e
            } catch (e: Exception) {
                // Any other exception from the primary leads here, and errors from the fallback
                // propagate to the caller.
                fallbackSource.getImpactedTechnicalService(services)
            }
        }
}
