package com.evmelin.api.v2.resources.businessvisibility

import com.evmelin.api.v2.resources.incidents.Priority
import java.io.Serializable

/**
 * A business service; priority is the highest priority among its open incidents, null when none
 * is open.
 */
data class BusinessService(
    val id: String,
    val name: String?,
    val priority: Priority?
) : Serializable {

    /** Impacted while an open incident affects it, i.e. while it has a highest priority. */
    val isImpacted: Boolean
        get() = priority != null
}
