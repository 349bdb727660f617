package com.evmelin.api.v2.wrappers

import java.io.Serializable

/**
 * The answer to a subscription request: one result per subscribable sent.
 */
data class GarsaZaDetailsSubscriptionsResponseWrapper(val subscriptions: List<Subscription>) : Serializable {

    data class Subscription(
        val subscribableId: String?,
        val subscribableType: String?,
        val result: String
    ) : Serializable
}
