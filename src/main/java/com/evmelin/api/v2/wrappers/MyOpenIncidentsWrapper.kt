package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.IncidentLegacy
import java.io.Serializable

/**
 * The open incidents assigned to the signed-in user.
 */
data class MyOpenIncidentsWrapper(val incidents: List<IncidentLegacy>) : Serializable
