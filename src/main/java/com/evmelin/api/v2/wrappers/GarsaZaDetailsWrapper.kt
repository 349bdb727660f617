package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.businessvisibility.BusinessService
import java.io.Serializable

/**
 * The details of one business service.
 */
data class GarsaZaDetailsWrapper(
    val businessService: BusinessService?,
    /** Whether the signed-in user is subscribed to the service (null when the API does not say). */
    val isSubscribed: Boolean? = null
) : Serializable
