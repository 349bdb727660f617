package com.evmelin.api.v2.wrappers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The body that merges the incidents with these ids into the target incident.
 */
data class MergeIncidentWrapper(
    @SerializedName("source_incidents") val incidentIds: List<String>
) : Serializable
