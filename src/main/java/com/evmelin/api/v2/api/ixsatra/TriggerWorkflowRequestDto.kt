package com.evmelin.api.v2.api.ixsatra

/**
 * The body that starts a workflow on an incident (the incident id).
 */
data class TriggerWorkflowRequestDto(val incidentId: String)
