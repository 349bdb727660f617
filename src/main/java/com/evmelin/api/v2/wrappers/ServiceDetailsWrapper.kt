package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.services.ServiceDetails
import java.io.Serializable

/**
 * One service's details.
 */
data class ServiceDetailsWrapper(val service: ServiceDetails) : Serializable
