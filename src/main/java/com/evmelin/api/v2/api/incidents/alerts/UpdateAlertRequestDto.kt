/*
 * Builds the JSON body of an alert update; status and incident have no defaults, so every body
 * carries both a status and a target incident.
 */
package com.evmelin.api.v2.api.incidents.alerts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body that changes an alert's status, or moves it to another incident.
 */
@JsonClass(generateAdapter = true)
data class UpdateAlertRequestDto(
    val alert: UpdateAlertDto
) {

    @JsonClass(generateAdapter = true)
    data class UpdateAlertDto(
        val status: Status,
        val incident: AlertIncidentDto
    ) {

        /**
         * Only triggered and resolved can be sent; there is no acknowledged value for alerts.
         */
        enum class Status {
            @Json(name = "triggered")
            TRIGGERED,
            @Json(name = "resolved")
            RESOLVED
        }

        /**
         * Only the incident id is given; type defaults to the reference label.
         */
        @JsonClass(generateAdapter = true)
        data class AlertIncidentDto(
            val id: String,
            val type: IncidentRequestType = IncidentRequestType.INCIDENT_REFERENCE
        ) {
            enum class IncidentRequestType {
                @Json(name = "incident_reference")
                INCIDENT_REFERENCE
            }
        }
    }
}
