package com.evmelin.api.v2.wrappers.businessvisibility

import com.evmelin.api.v2.resources.businessvisibility.BusinessService
import java.io.Serializable

/**
 * One business service.
 */
data class BusinessServiceWrapper(val businessService: BusinessService) : Serializable
