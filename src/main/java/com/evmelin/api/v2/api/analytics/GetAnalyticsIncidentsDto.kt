/*
 * Moshi data classes that a generated JSON adapter decodes into one page of incident analytics
 * records. The outer class wraps the incident list with the page fields, each incident maps
 * snake_case keys onto camelCase properties, and an incident may hold an optional priority object.
 * The Moshi instance needs a registered Joda DateTime adapter, because Moshi has none built in.
 */
package com.evmelin.api.v2.api.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * Nullable first and last decode to null when their keys are absent, while a missing incidents,
 * limit or more fails decoding.
 */
@JsonClass(generateAdapter = true)
data class GetAnalyticsIncidentsDto(
    val first: String?,
    val last: String?,
    val incidents: List<IncidentDto>,
    val limit: Int,
    val more: Boolean,
) {
    /**
     * Generated adapters throw JsonDataException for a missing or null non-nullable key. For
     * example, "service_id": null rejects the whole incident, whereas an absent "team_id" just
     * gives teamId null.
     */
    @JsonClass(generateAdapter = true)
    data class IncidentDto(
        @Json(name = "assignment_count")
        val assignmentCount: Int?,
        @Json(name = "business_hour_interruptions")
        val businessHourInterruptions: Int?,
        @Json(name = "created_at")
        val createdAt: DateTime,
        @Json(name = "engaged_seconds")
        val engagedSeconds: Int?,
        @Json(name = "engaged_user_count")
        val engagedUserCount: Int?,
        @Json(name = "escalation_count")
        val escalationCount: Int?,
        @Json(name = "incident_number")
        val incidentNumber: Int,
        @Json(name = "off_hour_interruptions")
        val offHourInterruptions: Int?,
        @Json(name = "resolved_at")
        val resolvedAt: DateTime?,
        @Json(name = "seconds_to_engage")
        val secondsToEngage: Int?,
        @Json(name = "seconds_to_first_ack")
        val secondsToFirstAck: Int?,
        @Json(name = "seconds_to_mobilize")
        val secondsToMobilize: Int?,
        @Json(name = "seconds_to_resolve")
        val secondsToResolve: Int?,
        @Json(name = "service_id")
        val serviceId: String,
        @Json(name = "service_name")
        val serviceName: String,
        @Json(name = "sleep_hour_interruptions")
        val sleepHourInterruptions: Int?,
        @Json(name = "snoozed_seconds")
        val snoozedSeconds: Int?,
        @Json(name = "team_id")
        val teamId: String?,
        @Json(name = "team_name")
        val teamName: String?,
        @Json(name = "user_defined_effort_seconds")
        val userDefinedEffortSeconds: Int?,
        val description: String?,
        val id: String,
        val major: Boolean?,
        val priority: PriorityDto?,
        val urgency: String,
    ) {
        // Priority itself may be null, but a priority object that lacks order, or any other field,
        // fails decoding.
        @JsonClass(generateAdapter = true)
        data class PriorityDto(
            val color: String,
            val id: String,
            val name: String,
            val order: Int,
        )
    }
}
