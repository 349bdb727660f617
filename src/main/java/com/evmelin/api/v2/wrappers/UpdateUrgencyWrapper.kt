package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.IncidentLegacy
import java.io.Serializable

/**
 * The body that sets the urgency of incidents (each carrying its id and new urgency).
 */
data class UpdateUrgencyWrapper(val incidents: List<IncidentLegacy>) : Serializable
