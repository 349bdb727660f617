package com.evmelin.api.v2.api.businessservices

import com.squareup.moshi.Json

/**
 * The answer to an unsubscription request: how many subscriptions were deleted.
 */
data class UnsubscriptionsDto(
    @Json(name = "deleted_count") val deletedCount: Int
)
