package com.evmelin.api.v2.api.analytics

import com.squareup.moshi.Json
import org.joda.time.DateTime

/**
 * The analytics summary of a range compared with the range before it: mean times to acknowledge
 * and resolve (seconds, null without data) and incident counts.
 */
data class GetSummaryDto(
    @Json(name = "current_mtta") val currentMtta: Int?,
    @Json(name = "current_mttr") val currentMttr: Int?,
    @Json(name = "current_incident_count") val currentIncidentCount: Int,
    @Json(name = "current_start") val currentStart: DateTime,
    @Json(name = "current_end") val currentEnd: DateTime,
    @Json(name = "change_in_mtta") val changeInMtta: Int?,
    @Json(name = "change_in_mttr") val changeInMttr: Int?,
    @Json(name = "change_in_incidents") val changeInIncidents: Int,
    @Json(name = "previous_start") val previousStart: DateTime,
    @Json(name = "previous_end") val previousEnd: DateTime,
    @Json(name = "time_zone") val timeZone: String
)
