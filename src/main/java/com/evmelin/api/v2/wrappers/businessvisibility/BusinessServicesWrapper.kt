package com.evmelin.api.v2.wrappers.businessvisibility

import com.evmelin.api.v2.resources.businessvisibility.BusinessService
import java.io.Serializable

/**
 * A list of business services.
 */
data class BusinessServicesWrapper(val businessServices: List<BusinessService>) : Serializable
