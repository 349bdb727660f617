/*
 * Binds the two analytics calls of AnalyticsApi to POST requests whose filter DTOs are serialized
 * as the JSON body, and a client factory turns the interface into a working object. Both paths
 * start with a slash, so they resolve from the host root and drop any path in the base URL.
 */
package com.evmelin.api.v2.api.retrofit.analytics

import com.evmelin.api.v2.api.analytics.AnalyticsApi
import com.evmelin.api.v2.api.analytics.AnalyticsIncidentsRequestDto
import com.evmelin.api.v2.api.analytics.GetAnalyticsIncidentsDto
import com.evmelin.api.v2.api.analytics.GetSummaryDto
import com.evmelin.api.v2.api.analytics.SummaryRequestDto
import com.evmelin.api.v2.api.moshi.MoshiApi
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Retrofit requests of [AnalyticsApi]; both are POSTs that carry their filters in the body.
 */
interface RetrofitAnalyticsApi : AnalyticsApi {

    @MoshiApi
    @POST("/analytics/raw/incidents")
    override suspend fun getAnalyticsIncidents(
        @Body request: AnalyticsIncidentsRequestDto
    ): NetworkResponse<GetAnalyticsIncidentsDto, Unit>

    /**
     * The error type is Unit, so a failing response comes back as a NetworkResponse failure with
     * no typed error body.
     */
    @MoshiApi
    @POST("/analytics/metrics/incidents/all")
    override suspend fun getSummary(
        @Body request: SummaryRequestDto
    ): NetworkResponse<GetSummaryDto, Unit>
}
