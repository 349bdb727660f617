package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.AddSubscriberTarget
import java.io.Serializable

/**
 * The body that subscribes a user or team (the target) to an incident's status updates.
 */
data class AddSubscriberWrapper(val subscriber: AddSubscriberTarget) : Serializable
