package com.evmelin.api.v2.api.analytics

import com.squareup.moshi.Json
import org.joda.time.DateTime

/**
 * The body that asks for a page of analytics incidents: the filters, the page size, and the
 * cursor to start after (next) or before (previous), for a team.
 */
data class AnalyticsIncidentsRequestDto(
    val filters: FiltersDto,
    val limit: Int,
    @Json(name = "starting_after") val startingAfter: String?,
    @Json(name = "ending_before") val endingBefore: String?,
    @Json(name = "team_id") val teamId: String?
) {
    data class FiltersDto(
        @Json(name = "created_at_start") val createdAtStart: DateTime,
        @Json(name = "created_at_end") val createdAtEnd: DateTime,
        @Json(name = "service_ids") val serviceIds: List<String>?,
        @Json(name = "time_zone") val timeZone: String
    )
}
