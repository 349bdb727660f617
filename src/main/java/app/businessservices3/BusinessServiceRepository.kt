/*
 * Wraps the BusinessServiceApi calls for unsubscribing, subscribing and loading impacted business
 * services. Each call runs on the injected dispatcher, which defaults to IO. Each call takes an
 * api from provider.get() and runs it through callWithApi. mapResult then turns the response into
 * a Result of a Boolean or a mapped model.
 */
package app.businessservices3

import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Result
import app.lifecycle.flow.callWithApi
import app.lifecycle.flow.mapResult
import app.strings.TextDecoder
import businessservice.ImpactedBusinessServices
import com.evmelin.api.v2.api.businessservices.BusinessServiceApi
import com.evmelin.api.v2.api.businessservices.GetImpactedBusinessServicesDto
import com.evmelin.api.v2.api.businessservices.SubscribablesRequestDto
import enums.Mapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository to control data flow
 */
class BusinessServiceRepository internal constructor(
    private val provider: ApiProvider2<BusinessServiceApi>,
    private val mapper: Mapper<GetImpactedBusinessServicesDto, ImpactedBusinessServices>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ImpactedServicesApi {

    /**
     * This is the per-subscription result value that fetchServices treats as success. It is
     * decoded once for each repository instance.
     */
    private val expectedResult: String = TextDecoder.decode("jOt7")

    /**
     * Unsubscribes subscribableId from serviceId. A response with deletedCount 0 gives
     * Success(false), not a Failure, so callers must check the Boolean as well as the Result type.
     */
    override suspend fun fetchIncidents(
        serviceId: String,
        subscribableId: String,
    ): Result<Boolean> = withContext(dispatcher) {
        provider.get().callWithApi { api ->
            api.unsubscribe(
                serviceId,
                request = SubscribablesRequestDto(
                    subscribables = listOf(SubscribablesRequestDto.SubscribablesDto(subscribableId))
                )
            ).mapResult { service ->
                service.deletedCount >= 1
            }
        }
    }

    /**
     * Subscribes description as the only subscribable under incidentId. The result is true only if
     * some returned subscription has that subscribableId and a result equal to expectedResult. A
     * null subscriptions list or no match gives false.
     */
    override suspend fun fetchServices(
        incidentId: String,
        description: String,
    ): Result<Boolean> = withContext(dispatcher) {
        provider.get().callWithApi { api ->
            api.subscribe(
                incidentId,
                request = SubscribablesRequestDto(
                    subscribables = listOf(SubscribablesRequestDto.SubscribablesDto(description))
                )
            ).mapResult { service ->
                service.subscriptions?.find { it.subscribableId == description }?.result == expectedResult
            }
        }
    }

    override suspend fun getImpactedBusinessServices(
        filter: String?,
    ): Result<ImpactedBusinessServices> = withContext(dispatcher) {
        // A null filter is replaced by a decoded default before the request is sent. The mapper
        // converts the DTO into the domain model.
        provider.get().callWithApi { api ->
            api.getImpactedBusinessServices(filter ?: TextDecoder.decode("jOtr")).mapResult { dto ->
                mapper.map(dto) as ImpactedBusinessServices
            }
        }
    }
}
