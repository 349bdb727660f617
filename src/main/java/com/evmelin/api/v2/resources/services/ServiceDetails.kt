package com.evmelin.api.v2.resources.services

import com.evmelin.api.v2.resources.EscalationPolicy
import com.evmelin.api.v2.resources.OnCall
import com.evmelin.api.v2.resources.Team
import java.io.Serializable

/**
 * A service as the service details and summary endpoints show it.
 */
data class ServiceDetails(
    val resourceId: String,
    val displayName: String?,
    val state: String?,
    val team: Team?,
    val escalationPolicy: EscalationPolicy,
    /** The service's open incidents by status and who is on call now (the details screen shows them). */
    val triggeredIncidentCount: Int = 0,
    val acknowledgedIncidentCount: Int = 0,
    val onCallNow: List<OnCall>? = null,
    val description: String? = null
) : Serializable
