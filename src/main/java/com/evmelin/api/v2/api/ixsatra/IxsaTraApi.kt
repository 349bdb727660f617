package com.evmelin.api.v2.api.ixsatra

import com.haroldadmin.cnradapter.NetworkResponse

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
    ): NetworkResponse<GetAllIxsaTraDto, Unit>

    suspend fun triggerWorkflow(
        triggerId: String,
        triggerWorkflowRequestDto: TriggerWorkflowRequestDto
    ): NetworkResponse<TriggerWorkflowDto, Unit>

    suspend fun getWorkflowById(workflowId: String): NetworkResponse<GetIncidentWorkflowDetailDto, Unit>
}
