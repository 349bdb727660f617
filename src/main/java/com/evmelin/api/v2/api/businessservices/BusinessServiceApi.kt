package com.evmelin.api.v2.api.businessservices

import com.haroldadmin.cnradapter.NetworkResponse

/**
 * Business services: those impacted (matching a filter), and (un)subscribing to one.
 */
interface BusinessServiceApi {

    suspend fun getImpactedBusinessServices(filter: String): NetworkResponse<GetImpactedBusinessServicesDto, Unit>

    suspend fun subscribe(serviceId: String, request: SubscribablesRequestDto): NetworkResponse<SubscriptionsDto, Unit>

    suspend fun unsubscribe(serviceId: String, request: SubscribablesRequestDto): NetworkResponse<UnsubscriptionsDto, Unit>
}
