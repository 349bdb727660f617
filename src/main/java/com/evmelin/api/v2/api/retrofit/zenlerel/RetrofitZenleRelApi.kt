/*
 * Maps TechnicalServiceApi onto one GET under the base URL's path that sends each id as its own
 * ids[] parameter.
 */
package com.evmelin.api.v2.api.retrofit.zenlerel

import com.evmelin.api.v2.api.moshi.MoshiApi
import com.evmelin.api.v2.api.zenlerel.TechnicalServiceApi
import com.evmelin.api.v2.api.zenlerel.TechnicalServiceDto
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The Retrofit requests of [TechnicalServiceApi].
 */
interface RetrofitZenleRelApi : TechnicalServiceApi {

    /**
     * An empty list sends no ids[] parameter at all.
     */
    @MoshiApi
    @GET("v1/agg/technical_services/impacted")
    override suspend fun getImpactedTechnicalService(
        @Query("ids[]") ids: List<String>
    ): NetworkResponse<TechnicalServiceDto, Unit>
}
