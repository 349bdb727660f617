package com.evmelin.api.v2.wrappers.automationaction

import java.io.Serializable

/**
 * The body that runs an automation action for an incident (incidentId), with who runs it.
 */
data class ActionInvocationWrapper(
    val incidentId: String,
    val metadata: ActionInvocationMetadata
) : Serializable
