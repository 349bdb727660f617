package com.evmelin.api.v2.resources.services

import com.evmelin.api.v2.resources.EscalationPolicy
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
    val escalationPolicy: EscalationPolicy
) : Serializable
