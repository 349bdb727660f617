/*
 * Maps BusinessServiceApi onto three requests: one GET that reads impacts, and two POSTs that
 * subscribe to or unsubscribe from a service, both sending the same SubscribablesRequestDto body.
 * Every path begins with a slash and so resolves from the host root, ignoring any path in the base
 * URL.
 */
package com.evmelin.api.v2.api.retrofit.businessservice

import com.evmelin.api.v2.api.businessservices.BusinessServiceApi
import com.evmelin.api.v2.api.businessservices.GetImpactedBusinessServicesDto
import com.evmelin.api.v2.api.businessservices.SubscribablesRequestDto
import com.evmelin.api.v2.api.businessservices.SubscriptionsDto
import com.evmelin.api.v2.api.businessservices.UnsubscriptionsDto
import com.evmelin.api.v2.api.moshi.MoshiApi
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Retrofit requests of [BusinessServiceApi].
 */
interface RetrofitBusinessServiceApi : BusinessServiceApi {

    /**
     * The filter is sent as one ids[] query value, URL-encoded as given; nothing here splits it
     * into several values.
     */
    @MoshiApi
    @GET("/business_services/impacts")
    override suspend fun getImpactedBusinessServices(
        @Query("ids[]") filter: String
    ): NetworkResponse<GetImpactedBusinessServicesDto, Unit>

    /**
     * The service id is URL-encoded into the path, and subscribe and unsubscribe differ only in
     * the last path segment and the success type.
     */
    @MoshiApi
    @POST("/business_services/{id}/subscribers")
    override suspend fun subscribe(
        @Path("id") serviceId: String,
        @Body request: SubscribablesRequestDto
    ): NetworkResponse<SubscriptionsDto, Unit>

    @MoshiApi
    @POST("/business_services/{id}/unsubscribe")
    override suspend fun unsubscribe(
        @Path("id") serviceId: String,
        @Body request: SubscribablesRequestDto
    ): NetworkResponse<UnsubscriptionsDto, Unit>
}
