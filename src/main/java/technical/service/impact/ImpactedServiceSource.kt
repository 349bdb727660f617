package technical.service.impact

import app.lifecycle.flow.Result
import servicesummary.TechnicalServiceSummary

/**
 * The impacted technical services among the given ids, as the app reads them.
 */
interface ImpactedServiceSource {
    suspend fun getImpactedTechnicalService(services: List<String>): Result<TechnicalServiceSummary>
}
