/*
 * Declares the Retrofit endpoints that read and write an incident's custom field values. Each call
 * returns a NetworkResponse, so callers branch on success or failure instead of catching
 * exceptions.
 */
package com.evmelin.api.v2.api.retrofit.customfields

import com.evmelin.api.v2.api.customfields.CustomFieldsApi
import com.evmelin.api.v2.api.customfields.GetIncidentCustomFieldsDto
import com.evmelin.api.v2.api.customfields.UpdateIncidentCustomFieldsDto
import com.evmelin.api.v2.api.moshi.IncludeNulls
import com.evmelin.api.v2.api.moshi.MoshiApi
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitIncidentCustomFieldsApi : CustomFieldsApi {

    @MoshiApi
    @GET("/api/v2/incidents/{incident_id}/custom_fields/values")
    override suspend fun getCustomFields(
        @Path("incident_id") incidentId: String
    ): NetworkResponse<GetIncidentCustomFieldsDto, Unit>

    /**
     * Unlike the other two calls, this path has no leading slash, so Retrofit resolves it against
     * the base URL's path rather than the host root. The type name is sent as the
     * incident_type_name query parameter.
     */
    @MoshiApi
    @GET("v1/agg/incident_custom_fields/{incident_id}")
    override suspend fun getCustomFieldsForType(
        @Path("incident_id") incidentId: String,
        @Query("incident_type_name") incidentTypeName: String
    ): NetworkResponse<GetIncidentCustomFieldsDto, Unit>

    @IncludeNulls
    @MoshiApi
    @PUT("/api/v2/incidents/{incident_id}/custom_fields/values")
    suspend override fun updateCustomFields(
        @Path("incident_id") incidentId: String,
        @Body updateIncidentCustomFieldsDto: UpdateIncidentCustomFieldsDto
    ): NetworkResponse<Unit, Unit>
}
