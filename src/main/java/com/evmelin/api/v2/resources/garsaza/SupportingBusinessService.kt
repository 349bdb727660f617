package com.evmelin.api.v2.resources.garsaza

import com.evmelin.api.v2.resources.incidents.Priority
import java.io.Serializable

/**
 * A business service that supports another one, as the business service details endpoint lists
 * it: highestImpactingPriority is the highest priority of the incidents impacting it, null while
 * none does.
 */
data class SupportingBusinessService(
    val id: String,
    val name: String?,
    val highestImpactingPriority: Priority?
) : Serializable
