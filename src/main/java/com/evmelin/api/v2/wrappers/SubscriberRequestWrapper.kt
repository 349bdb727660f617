package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.SubscriberRequest
import java.io.Serializable

/**
 * The subscriber requests of an incident.
 */
data class SubscriberRequestWrapper(val subscriberRequests: List<SubscriberRequest>) : Serializable
