package com.evmelin.api.v2.api.analytics

import com.squareup.moshi.Json
import org.joda.time.DateTime

/**
 * The body that asks for the analytics summary of a range, for a team.
 */
data class SummaryRequestDto(
    val filters: FiltersDto,
    @Json(name = "team_id") val teamId: String?
) {
    data class FiltersDto(
        @Json(name = "created_at_start") val createdAtStart: DateTime,
        @Json(name = "created_at_end") val createdAtEnd: DateTime,
        @Json(name = "service_ids") val serviceIds: List<String>?,
        @Json(name = "time_zone") val timeZone: String
    )
}
