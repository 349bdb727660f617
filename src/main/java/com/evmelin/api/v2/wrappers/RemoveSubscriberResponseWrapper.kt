package com.evmelin.api.v2.wrappers

import java.io.Serializable

/**
 * The answer to a subscriber removal: how many were removed.
 */
data class RemoveSubscriberResponseWrapper(val deletedCount: Int?) : Serializable
