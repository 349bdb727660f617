package com.evmelin.api.v2.wrappers

import java.io.Serializable

/**
 * The body that removes one subscriber request from an incident.
 */
data class RemoveSubscriberWrapper(val subscriberRequestId: String) : Serializable
