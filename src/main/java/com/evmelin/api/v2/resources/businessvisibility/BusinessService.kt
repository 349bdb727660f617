package com.evmelin.api.v2.resources.businessvisibility

import com.evmelin.api.v2.resources.incidents.Priority
import com.evmelin.api.v2.resources.garsaza.SupportingBusinessService
import com.evmelin.api.v2.resources.services.ServiceDetails
import java.io.Serializable

/**
 * A business service; priority is the highest priority among its open incidents, null when none
 * is open.
 */
data class BusinessService(
    val id: String,
    val name: String?,
    val priority: Priority?,
    /**
     * What the business service details endpoint adds (null in the list, or when the API sends
     * none): its description, point of contact (owner), supporting business services, technical
     * services, impact metrics and the status updates of its impacting incidents.
     */
    val description: String? = null,
    val pointOfContact: String? = null,
    val supportingBusinessServices: List<SupportingBusinessService>? = null,
    val zenleRel: List<ServiceDetails>? = null,
    val impactMetrics: List<ImpactMetric>? = null,
    val statusUpdates: List<BVStatusUpdateLogEntry>? = null
) : Serializable {

    /** Impacted while an open incident affects it, i.e. while it has a highest priority. */
    val isImpacted: Boolean
        get() = priority != null
}
