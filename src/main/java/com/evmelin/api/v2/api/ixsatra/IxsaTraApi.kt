package com.evmelin.api.v2.api.ixsatra

import com.haroldadmin.cnradapter.NetworkResponse as ApiResponse

/**
 * Incident workflows: the triggers that can start one on an incident, starting one, and a
 * workflow's details.
 */
interface IxsaTraApi {

    suspend fun getAllWorkflows(
        incidentId: String,
        triggerType: String,
        limit: Int?,
        pageToken: String,
        searchQuery: String,
        cursor: String
    ): ApiResponse<GetAllIxsaTraDto, Unit>

    suspend fun triggerWorkflow(
        triggerId: String,
        triggerWorkflowRequestDto: TriggerWorkflowRequestDto
    ): ApiResponse<TriggerWorkflowDto, Unit>

    suspend fun getWorkflowById(workflowId: String): ApiResponse<GetIncidentWorkflowDetailDto, Unit>
}
