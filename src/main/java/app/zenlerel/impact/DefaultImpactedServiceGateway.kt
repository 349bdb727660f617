package app.zenlerel.impact

import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import servicesummary.TechnicalServiceSummary

/**
 * The gateway that holds no impacted services of its own (ListenerModule's default, the second
 * source beside ImpactedServiceRepository): every lookup answers with a Failure, so a caller that
 * falls back to it shows that nothing could be read rather than an empty summary.
 */
class DefaultImpactedServiceGateway : ImpactedServiceGateway {

    override suspend fun getImpactedTechnicalService(ids: List<String>): Result<TechnicalServiceSummary> =
        Result.Failure(Failure.ExceptionBase(NoSuchElementException()))
}
