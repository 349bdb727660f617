package com.evmelin.api.v2.api.incidents

import com.evmelin.api.v2.api.incidents.alerts.GetAlertDto
import com.evmelin.api.v2.api.incidents.alerts.UpdateAlertRequestDto
import com.evmelin.api.v2.api.incidents.responder.IncidentResponderResponseDto
import com.evmelin.api.v2.api.incidents.responder.ResponderResponseBodyDto
import com.evmelin.api.v2.api.incidents.services.ServicesDto
import com.evmelin.api.v2.api.incidents.subscriptions.UserSubscriptionsDto
import com.evmelin.api.v2.wrappers.IncidentWrapper
import com.evmelin.api.v2.wrappers.IncidentsWrapper
import com.evmelin.api.v2.wrappers.PastIncidentsWrapper

import com.haroldadmin.cnradapter.NetworkResponse

/**
 * Every call suspends. The second type argument of NetworkResponse is Unit everywhere except
 * getPastIncidents and getRelatedIncidents, which use IncidentsErrorDto.
 */
public interface IncidentsApi {
  /**
   * Add a note to the specified incident
   *
   */
  public suspend fun addIncidentNote(incidentId: String, note: AddIncidentNoteBodyDto):
      NetworkResponse<AddIncidentNoteResponseDto, Unit>

  /**
   * Create a new incident
   *
   */
  public suspend fun createNewIncident(createNewIncidentDto: CreateNewIncidentDto):
      NetworkResponse<GetIncidentDto, Unit>

  /**
   * Get the impacted `services` of this incident.
   *
   */
  public suspend fun getImpactedServices(incidentId: String, limit: Int):
      NetworkResponse<ServicesDto, Unit>

  /**
   * List details of an incident record
   *
   */
  public suspend
      fun getIncidentDetails(incidentId: String, include: Array<String>, hasIncidentTypes: Boolean):
      NetworkResponse<IncidentWrapper, Unit>

  /**
   * Get the stage fields of an incident for the given stage.
   *
   */
  public suspend fun getIncidentStageFields(incidentId: String, stage: IncidentStageDto):
      NetworkResponse<GetIncidentStageFieldsDto, Unit>

  /**
   * Get a list of the requester user's open incidents
   *
   */
  public suspend
      /**
       * userId, include and sortBy are arrays, so each can carry more than one value in a single
       * call.
       */
      fun getMyOpenIncidents(
    userId: Array<String>,
    hasIncidentTypes: Boolean,
    include: Array<String>,
    sortBy: Array<String>,
    limit: Int,
    total: Boolean,
    coordinatedIncidents: Boolean,
  ): NetworkResponse<GetIncidentsDto, Unit>

  /**
   * Get a list of the past incidents related to this incident.
   *
   */
  public suspend fun getPastIncidents(incidentId: String):
      NetworkResponse<PastIncidentsWrapper, IncidentsErrorDto>

  /**
   * Get a list of the incidents related to an incident.
   *
   */
  public suspend fun getRelatedIncidents(incidentId: String):
      NetworkResponse<IncidentsWrapper, IncidentsErrorDto>

  /**
   * Get counts for subscribers of an incident
   *
   */
  public suspend fun getUserSubscriptionsCount(incidentId: String):
      NetworkResponse<UserSubscriptionsDto, Unit>

  /**
   * Reassign one or more services to the incident with the given ID.
   *
   */
  public suspend fun reassignService(incidentId: String, serviceReassignmentDto: ServiceReassignmentDto):
      NetworkResponse<GetIncidentDto, Unit>

  /**
   * Set the stage of an existing incident
   *
   */
  public suspend fun setIncidentStage(incidentId: String, stage: SetIncidentStageDto):
      NetworkResponse<SetIncidentStageResponseDto, Unit>

  /**
   * Update an alert for an incident
   *
   */
  public suspend
      /**
       * The alert is named by both the incidentId and the alertId.
       */
      fun updateAlert(
    incidentId: String,
    alertId: String,
    updateAlertRequestDto: UpdateAlertRequestDto,
  ): NetworkResponse<GetAlertDto, Unit>

  /**
   * Update an incident
   *
   */
  public suspend fun updateIncident(incidentId: String, updateIncidentDto: UpdateIncidentRequestDto):
      NetworkResponse<GetIncidentDto, Unit>

  /**
   * Respond to an incident with the input responder replies.
   *
   */
  public suspend
      fun updateResponderResponse(incidentId: String, responderResponse: ResponderResponseBodyDto):
      NetworkResponse<IncidentResponderResponseDto, Unit>
}
