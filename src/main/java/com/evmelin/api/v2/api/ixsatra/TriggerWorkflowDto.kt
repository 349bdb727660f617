package com.evmelin.api.v2.api.ixsatra

import com.squareup.moshi.Json

/**
 * The workflow instance that a trigger started.
 */
data class TriggerWorkflowDto(
    @Json(name = "incident_workflow_instance") val incidentWorkflowInstance: InstanceDto?
) {
    data class InstanceDto(val id: String)
}
