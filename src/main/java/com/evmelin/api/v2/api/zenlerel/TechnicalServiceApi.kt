package com.evmelin.api.v2.api.zenlerel

import com.haroldadmin.cnradapter.NetworkResponse as ApiResponse

/**
 * Technical services: the impacted ones among the given ids.
 */
interface TechnicalServiceApi {

    suspend fun getImpactedTechnicalService(ids: List<String>): ApiResponse<TechnicalServiceDto, Unit>
}
