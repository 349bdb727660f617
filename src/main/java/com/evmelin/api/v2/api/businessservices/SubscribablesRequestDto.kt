package com.evmelin.api.v2.api.businessservices

import com.squareup.moshi.Json

/**
 * The body that (un)subscribes to business services, one entry each.
 */
data class SubscribablesRequestDto(
    val subscribables: List<SubscribablesDto>
) {
    data class SubscribablesDto(
        @Json(name = "subscribable_id") val subscribableId: String,
        @Json(name = "subscribable_type") val subscribableType: String = "business_service"
    )
}
