package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.PastIncident
import java.io.Serializable

/**
 * The past incidents of an incident.
 */
data class PastIncidentsWrapper(val pastIncidents: List<PastIncident>) : Serializable
