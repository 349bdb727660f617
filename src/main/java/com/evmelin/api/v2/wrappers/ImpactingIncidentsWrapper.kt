package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.IncidentLegacy
import java.io.Serializable

/**
 * The incidents impacting a business service, and whether more follow.
 */
data class ImpactingIncidentsWrapper(
    val incidents: List<IncidentLegacy>?,
    @com.google.gson.annotations.SerializedName("has_more") val hasMoreIncidents: Boolean
) : Serializable
