/*
 * Retrofit calls for incident workflow triggers: listing triggers for an incident, starting one
 * with a request body, and reading a workflow by id. All three paths begin with "/", so they
 * resolve from the host root whatever path the base URL carries.
 */
package com.evmelin.api.v2.api.retrofit.ixsatra

import com.evmelin.api.v2.api.ixsatra.GetAllIxsaTraDto
import com.evmelin.api.v2.api.ixsatra.GetIncidentWorkflowDetailDto
import com.evmelin.api.v2.api.ixsatra.IxsaTraApi
import com.evmelin.api.v2.api.ixsatra.TriggerWorkflowDto
import com.evmelin.api.v2.api.ixsatra.TriggerWorkflowRequestDto
import com.evmelin.api.v2.api.moshi.MoshiApi
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitIxsaTraApi : IxsaTraApi {

    /**
     * Only limit is nullable. Retrofit omits a query whose value is null, so passing null drops
     * limit from the URL, while the five String parameters are always appended.
     */
    @MoshiApi
    @GET("/incident_workflows/triggers")
    override suspend fun getAllWorkflows(
        @Query("incident_id") incidentId: String,
        @Query("trigger_type") triggerType: String,
        @Query("limit") limit: Int?,
        @Query("page_token") pageToken: String,
        @Query("workflow_name_contains") searchQuery: String,
        @Query("cursor") cursor: String
    ): NetworkResponse<GetAllIxsaTraDto, Unit>

    /**
     * Retrofit URL-encodes triggerId into its path segment. The request DTO is serialized as the
     * POST body, and the reply is read as TriggerWorkflowDto.
     */
    @MoshiApi
    @POST("/incident_workflows/triggers/{triggerId}/start")
    override suspend fun triggerWorkflow(
        @Path("triggerId") triggerId: String,
        @Body triggerWorkflowRequestDto: TriggerWorkflowRequestDto
    ): NetworkResponse<TriggerWorkflowDto, Unit>

    @MoshiApi
    @GET("/incident_workflows/{workflowId}")
    override suspend fun getWorkflowById(
        @Path("workflowId") workflowId: String
    ): NetworkResponse<GetIncidentWorkflowDetailDto, Unit>
}
