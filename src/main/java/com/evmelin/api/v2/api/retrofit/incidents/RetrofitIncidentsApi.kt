/*
 * Maps incident reads and edits onto suspend Retrofit calls, each returning a NetworkResponse
 * whose second type argument is the error body. Most methods use Unit there, so failures carry no
 * parsed payload. Two lookups declare IncidentsErrorDto instead. Paths that begin with "/" resolve
 * from the host root, and the others resolve from the base URL's path, so the two groups may reach
 * different prefixes.
 */
package com.evmelin.api.v2.api.retrofit.incidents

import com.evmelin.api.v2.api.incidents.AddIncidentNoteBodyDto
import com.evmelin.api.v2.api.incidents.AddIncidentNoteResponseDto
import com.evmelin.api.v2.api.incidents.CreateNewIncidentDto
import com.evmelin.api.v2.api.incidents.GetIncidentDto
import com.evmelin.api.v2.api.incidents.GetIncidentStageFieldsDto
import com.evmelin.api.v2.api.incidents.GetIncidentsDto
import com.evmelin.api.v2.api.incidents.IncidentStageDto
import com.evmelin.api.v2.api.incidents.IncidentsApi
import com.evmelin.api.v2.api.incidents.IncidentsErrorDto
import com.evmelin.api.v2.api.incidents.ServiceReassignmentDto
import com.evmelin.api.v2.api.incidents.SetIncidentStageDto
import com.evmelin.api.v2.api.incidents.SetIncidentStageResponseDto
import com.evmelin.api.v2.api.incidents.UpdateIncidentRequestDto
import com.evmelin.api.v2.api.incidents.alerts.GetAlertDto
import com.evmelin.api.v2.api.incidents.alerts.UpdateAlertRequestDto
import com.evmelin.api.v2.api.incidents.responder.IncidentResponderResponseDto
import com.evmelin.api.v2.api.incidents.responder.ResponderResponseBodyDto
import com.evmelin.api.v2.api.incidents.services.ServicesDto
import com.evmelin.api.v2.api.incidents.subscriptions.UserSubscriptionsDto
import com.evmelin.api.v2.api.moshi.MoshiApi
import com.evmelin.api.v2.wrappers.IncidentWrapper
import com.evmelin.api.v2.wrappers.IncidentsWrapper
import com.evmelin.api.v2.wrappers.PastIncidentsWrapper
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitIncidentsApi : IncidentsApi {

    @GET("v1/agg/incident_details/{incident_id}")
    override suspend fun getIncidentDetails(
        @Path("incident_id") incidentId: String,
        @Query("include[]") include: Array<String>,
        @Query("has_incident_types") hasIncidentTypes: Boolean
    ): NetworkResponse<IncidentWrapper, Unit>

    @MoshiApi
    @PUT("v1/incidents/{incident_id}/alerts/{alert_id}")
    override suspend fun updateAlert(
        @Path("incident_id") incidentId: String,
        @Path("alert_id") alertId: String,
        @Body updateAlertRequestDto: UpdateAlertRequestDto
    ): NetworkResponse<GetAlertDto, Unit>

    /**
     * A failed call here exposes its error body as IncidentsErrorDto rather than Unit.
     */
    @GET("v1/agg/past_incidents/{incident_id}")
    override suspend fun getPastIncidents(
        @Path("incident_id") incidentId: String
    ): NetworkResponse<PastIncidentsWrapper, IncidentsErrorDto>

    @MoshiApi
    @POST("v1/incidents/{incident_id}/notes")
    override suspend fun addIncidentNote(
        @Path("incident_id") incidentId: String,
        @Body note: AddIncidentNoteBodyDto
    ): NetworkResponse<AddIncidentNoteResponseDto, Unit>

    @MoshiApi
    @GET("v1/agg/incident_list?date_range=all&statuses[]=triggered&statuses[]=acknowledged")
    override suspend fun getMyOpenIncidents(
        @Query("user_ids[]") userId: Array<String>,
        @Query("has_incident_types") hasIncidentTypes: Boolean,
        @Query("include[]") include: Array<String>,
        @Query("sort_by") sortBy: Array<String>,
        @Query("limit") limit: Int,
        @Query("total") total: Boolean,
        @Query("has_coordinated_incidents") coordinatedIncidents: Boolean
    ): NetworkResponse<GetIncidentsDto, Unit>

    /**
     * This path has neither a version prefix nor a leading slash, so it resolves directly under
     * the base URL's path. Its failures decode into IncidentsErrorDto.
     */
    @GET("related_incidents/{incident_id}")
    override suspend fun getRelatedIncidents(
        @Path("incident_id") incidentId: String
    ): NetworkResponse<IncidentsWrapper, IncidentsErrorDto>

    /**
     * This call shares the PUT URL of updateIncident and differs only in the body it sends. Both
     * read the reply as GetIncidentDto.
     */
    @MoshiApi
    @PUT("v1/incidents/{incident_id}")
    override suspend fun reassignService(
        @Path("incident_id") incidentId: String,
        @Body serviceReassignmentDto: ServiceReassignmentDto
    ): NetworkResponse<GetIncidentDto, Unit>

    /**
     * Sends UpdateIncidentRequestDto to the same URL that reassignService uses.
     */
    @MoshiApi
    @PUT("v1/incidents/{incident_id}")
    override suspend fun updateIncident(
        @Path("incident_id") incidentId: String,
        @Body updateIncidentDto: UpdateIncidentRequestDto
    ): NetworkResponse<GetIncidentDto, Unit>

    /**
     * get the count of users subscribed to the incident
     */
    @MoshiApi
    @GET("user_subscriptions/subscribers/incident/{id}/count")
    override suspend fun getUserSubscriptionsCount(
        @Path("id") incidentId: String
    ): NetworkResponse<UserSubscriptionsDto, Unit>

    /**
     * The path placeholder is named id even though the parameter is incidentId. Any rename must
     * keep the annotation and the template in step.
     */
    @MoshiApi
    @GET("v1/incidents/{id}/business_services/impacts")
    override suspend fun getImpactedServices(
        @Path("id") incidentId: String,
        @Query("limit") limit: Int
    ): NetworkResponse<ServicesDto, Unit>

    @MoshiApi
    @PUT("/api/v2/incidents/{incident_id}/stage")
    override suspend fun setIncidentStage(
        @Path("incident_id") incidentId: String,
        @Body stage: SetIncidentStageDto
    ): NetworkResponse<SetIncidentStageResponseDto, Unit>

    /**
     * The stage segment is the string that Retrofit's converters produce for the IncidentStageDto
     * value, falling back to toString(). Changing how that type converts to text changes the URL.
     */
    @MoshiApi
    @GET("/api/v2/incidents/{incident_id}/stages/{stage}/fields")
    override suspend fun getIncidentStageFields(
        @Path("incident_id") incidentId: String,
        @Path("stage") stage: IncidentStageDto
    ): NetworkResponse<GetIncidentStageFieldsDto, Unit>

    /**
     * There is no path parameter. The whole new incident travels in the request body, and the
     * reply is read as GetIncidentDto.
     */
    @MoshiApi
    @POST("v1/incidents")
    override suspend fun createNewIncident(
        @Body createNewIncidentDto: CreateNewIncidentDto
    ): NetworkResponse<GetIncidentDto, Unit>

    /**
     * The responder reply goes in the body of a PUT on the incident's responders URL. The path
     * placeholder is named id, not incident_id.
     */
    @MoshiApi
    @PUT("v1/incidents/{id}/responders")
    override suspend fun updateResponderResponse(
        @Path("id") incidentId: String,
        @Body responderResponse: ResponderResponseBodyDto
    ): NetworkResponse<IncidentResponderResponseDto, Unit>
}
