package com.evmelin.api.v2.resources

import java.io.Serializable

/**
 * An earlier incident like the current one, with how alike the two are (score).
 */
data class PastIncident(
    val incident: IncidentLegacy,
    val score: Double
) : Serializable
