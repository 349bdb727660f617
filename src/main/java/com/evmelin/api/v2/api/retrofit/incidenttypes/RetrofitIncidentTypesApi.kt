/*
 * Exposes one parameterless Retrofit GET for incident types, resolved against the base URL's path,
 * with an untyped Unit error body.
 */
package com.evmelin.api.v2.api.retrofit.incidenttypes

import com.evmelin.api.v2.api.incidenttypes.GetIncidentTypesDto
import com.evmelin.api.v2.api.incidenttypes.IncidentTypesApi
import com.evmelin.api.v2.api.moshi.MoshiApi
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.GET

interface RetrofitIncidentTypesApi : IncidentTypesApi {

    @MoshiApi
    @GET("v2/incidents/types")
    override suspend fun getIncidentTypes(): NetworkResponse<GetIncidentTypesDto, Unit>
}
