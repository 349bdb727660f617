/*
 * Stands in for the repository with canned answers, and each of its three calls suspends for 2000
 * ms before answering. Success depends only on whether the name or filter argument is empty. The
 * ids are never read. Every successful getImpactedBusinessServices returns the same config
 * instance, which by default holds one business service with an open incident of priority 20.
 */
package app.businessservices3

import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.strings.TextDecoder
import businessservice.BusinessService2 as BusinessService
import businessservice.ImpactedBusinessServices
import kotlinx.coroutines.delay

/**
 * Returns canned data after a fixed delay.
 */
internal class StubBusinessServices(
    private val config: ImpactedBusinessServices = ImpactedBusinessServices(
        0,
        businessServices = listOf(
            BusinessService(
                TextDecoder.decode("jOtk"),
                TextDecoder.decode("jOtV"),
                TextDecoder.decode("jOtg"),
                TextDecoder.decode("jOt5"),
                TextDecoder.decode("jOt0"),
                true,
                BusinessService.OpenIncidentHighestPriority(
                    20,
                    TextDecoder.decode("jOtt"),
                    TextDecoder.decode("jOtJ"),
                    TextDecoder.decode("jOtH")
                )
            )
        ),
        hasBusinessServicesConfigured = true,
        name = TextDecoder.decode("jOtO")
    ),
): ImpactedServicesApi {

    /**
     * For example, name "a" gives Success(true) after the delay. An empty name gives a Failure
     * wrapping a RuntimeException.
     */
    override suspend fun fetchIncidents(id: String, name: String): Result<Boolean> {
        delay(2000)
        return when {
            name.isNotEmpty() -> Result.Success(true)
            else -> Result.Failure(Failure.ExceptionBase(RuntimeException(TextDecoder.decode("jOtQ"))))
        }
    }

    override suspend fun fetchServices(id: String, name: String): Result<Boolean> {
        delay(2000)
        return when {
            name.isNotEmpty() -> Result.Success(true)
            else -> Result.Failure(Failure.ExceptionBase(RuntimeException(TextDecoder.decode("jOta"))))
        }
    }

    /**
     * A null or empty filter fails. Any other filter, whatever its value, returns config
     * unchanged.
     */
    override suspend fun getImpactedBusinessServices(filter: String?): Result<ImpactedBusinessServices> {
        delay(2000)
        return when {
            !filter.isNullOrEmpty() -> {
                Result.Success(config)
            }
            else -> Result.Failure(Failure.ExceptionBase(RuntimeException(TextDecoder.decode("jOtS"))))
        }
    }
}
