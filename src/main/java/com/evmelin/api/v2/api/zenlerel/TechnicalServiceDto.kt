package com.evmelin.api.v2.api.zenlerel

import com.squareup.moshi.Json

/**
 * A technical service with its open incident counts; service is null when none was found.
 */
data class TechnicalServiceDto(
    val service: ServiceDto?
) {
    data class ServiceDto(
        val id: String,
        val name: String,
        @Json(name = "acknowledged_incident_count") val acknowledgedIncidentCount: Int,
        @Json(name = "triggered_incident_count") val triggeredIncidentCount: Int
    )
}
