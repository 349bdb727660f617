package com.evmelin.api.v2.wrappers.businessvisibility

import com.evmelin.api.v2.resources.businessvisibility.BusinessService
import java.io.Serializable

/**
 * The services an incident impacts.
 */
data class ImpactedServicesWrapper(val businessServices: List<BusinessService>) : Serializable
