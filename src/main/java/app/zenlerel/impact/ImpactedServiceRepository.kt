/*
 * Fetches impacted technical services for the given ids through a provided TechnicalServiceApi
 * client, on the injected dispatcher. The DTO inside the Result then passes through mapResult to
 * the injected mapper.
 */
package app.zenlerel.impact

import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.mapResult
import app.lifecycle.flow.callApi as withApi
import app.lifecycle.flow.Result
import servicesummary.TechnicalServiceSummary
import com.evmelin.api.v2.api.zenlerel.TechnicalServiceApi
import com.evmelin.api.v2.api.zenlerel.TechnicalServiceDto
import enums.Mapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImpactedServiceRepository(
    private val clientProvider: ApiProvider2<TechnicalServiceApi>,
    private val mapper: Mapper<TechnicalServiceDto, Any?>,
    private val context: CoroutineDispatcher = Dispatchers.IO,
) : ImpactedServiceGateway {
    override suspend fun getImpactedTechnicalService(ids: List<String>): Result<TechnicalServiceSummary> =
        withContext(context) {
            clientProvider.get().withApi { api ->
                api.getImpactedTechnicalService(ids).mapResult { dto -> dto.map() }
            }
        }

    private fun TechnicalServiceDto.map(): TechnicalServiceSummary {
        // The mapper is typed to return Any?, so this cast throws if it yields anything but a
        // non-null TechnicalServiceSummary.
        return mapper.map(this) as TechnicalServiceSummary
    }
}
