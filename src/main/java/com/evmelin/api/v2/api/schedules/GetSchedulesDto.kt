package com.evmelin.api.v2.api.schedules

import com.squareup.moshi.Json

/**
 * A page of schedules: offset of the page and whether more follow.
 */
data class GetSchedulesDto(
    val schedules: List<ScheduleDto>,
    val limit: Int? = null,
    val offset: Int,
    val more: Boolean,
    val total: Int? = null
) {
    data class ScheduleDto(
        val id: String,
        val summary: String,
        val name: String? = null,
        @Json(name = "time_zone") val timeZone: String? = null
    )
}
