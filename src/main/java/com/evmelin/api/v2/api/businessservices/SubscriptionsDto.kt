package com.evmelin.api.v2.api.businessservices

import com.squareup.moshi.Json

/**
 * The answer to a subscription request: one result per subscribable.
 */
data class SubscriptionsDto(
    val subscriptions: List<SubscriptionDto>?
) {
    data class SubscriptionDto(
        @Json(name = "subscribable_id") val subscribableId: String?,
        @Json(name = "subscribable_type") val subscribableType: String?,
        val result: String?
    )
}
