package app.zenlerel.impact

import app.lifecycle.flow.Result
import servicesummary.TechnicalServiceSummary

/**
 * A source of the technical services impacted among the given ids.
 */
interface ImpactedServiceGateway {
    suspend fun getImpactedTechnicalService(ids: List<String>): Result<TechnicalServiceSummary>
}
