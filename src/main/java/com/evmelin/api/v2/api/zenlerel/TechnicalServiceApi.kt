package com.evmelin.api.v2.api.zenlerel

import com.haroldadmin.cnradapter.NetworkResponse

/**
 * Technical services: the impacted ones among the given ids.
 */
interface TechnicalServiceApi {

    suspend fun getImpactedTechnicalService(ids: List<String>): NetworkResponse<TechnicalServiceDto, Unit>
}
