package com.evmelin.api.v2.wrappers

import java.io.Serializable

/**
 * The answer to an unsubscription request: how many subscriptions were deleted.
 */
data class GarsaZaDetailsUnsubscriptionsResponseWrapper(val deletedCount: Int) : Serializable
