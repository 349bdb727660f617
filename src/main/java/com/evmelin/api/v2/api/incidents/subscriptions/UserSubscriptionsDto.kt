/*
 * Wraps a required count object that holds optional team and user totals for Moshi binding.
 */
package com.evmelin.api.v2.api.incidents.subscriptions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSubscriptionsDto(
    val count: Count
) {

    @JsonClass(generateAdapter = true)
    data class Count(
        val teams: Int?,
        val users: Int?
    )
}
