package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.IncidentLegacy
import java.io.Serializable

/**
 * The body that sets the priority of incidents (each carrying its id and new priority).
 */
data class UpdatePriorityWrapper(val incidents: List<IncidentLegacy>) : Serializable
