/*
 * Models an incident read from the v2 API, with each nested type describing one JSON sub-object of
 * it. Apart from id, every property has a null default, so a key missing from the response leaves
 * the property null instead of failing the read, and callers must null-check before use. Nested
 * enums map the lowercase JSON labels to constants through their @Json names, and links to other
 * objects share ReferenceDto.
 */
package com.evmelin.api.v2.api.incidents

import com.evmelin.api.v2.api.common.ReferenceDto
import com.evmelin.api.v2.api.incidenttypes.IncidentTypeDto
import com.squareup.moshi.Json
import org.joda.time.DateTime

/**
 * An incident as the v2 API returns it. Everything but the id may be absent.
 */
data class IncidentDto(
    val id: String,
    val summary: String? = null,
    val title: String? = null,
    @Json(name = "incident_number") val incidentNumber: Int? = null,
    @Json(name = "created_at") val createdAt: DateTime? = null,
    val status: IncidentStatus? = null,
    val urgency: Urgency? = null,
    val acknowledgements: List<AcknowledgementDto>? = null,
    @Json(name = "alert_counts") val alertCounts: AlertCountsDto? = null,
    @Json(name = "assigned_via") val assignedVia: String? = null,
    val assignments: List<AssignmentDto>? = null,
    @Json(name = "basic_alert_grouping") val basicAlertGrouping: BasicAlertGroupingDto? = null,
    @Json(name = "conference_bridges") val conferenceBridges: List<ConferenceBridgeDto>? = null,
    @Json(name = "escalation_policy") val escalationPolicy: ReferenceDto? = null,
    @Json(name = "external_references") val externalReferences: List<ExternalReferenceDto>? = null,
    @Json(name = "incidents_responders") val incidentsResponders: List<IncidentResponderDto>? = null,
    @Json(name = "integration_name") val integrationName: String? = null,
    @Json(name = "is_mergeable") val isMergeable: Boolean? = null,
    @Json(name = "last_status_change_by") val lastStatusChangeBy: ReferenceDto? = null,
    val metadata: Map<String, String>? = null,
    @Json(name = "pending_actions") val pendingActions: List<IncidentActionDto>? = null,
    val priority: PriorityDto? = null,
    val privilege: PrivilegeDto? = null,
    val service: ReferenceDto? = null,
    @Json(name = "subscriber_requests") val subscriberRequests: List<SubscriberRequestDto>? = null,
    val teams: List<ReferenceDto>? = null,
    @Json(name = "incident_type") val incidentType: IncidentTypeDto? = null
) {

    // Current state of the incident; the @Json names are the exact strings the API sends, so
    // "acknowledged" reads as ACKNOWLEDGED.
    enum class IncidentStatus {
        @Json(name = "triggered") TRIGGERED,
        @Json(name = "acknowledged") ACKNOWLEDGED,
        @Json(name = "resolved") RESOLVED
    }

    // Only the two urgency levels, high and low, are mapped.
    enum class Urgency {
        @Json(name = "high") HIGH,
        @Json(name = "low") LOW
    }

    // One acknowledgement; acknowledger has no default, so an entry without it cannot be read,
    // while at may be missing.
    data class AcknowledgementDto(
        val acknowledger: ReferenceDto,
        val at: DateTime? = null
    )

    /** all, triggered (open) and resolved (closed) alert counts. */
    data class AlertCountsDto(
        @Json(name = "all") val totalAlertCount: Int? = null,
        @Json(name = "triggered") val openAlertCount: Int? = null,
        @Json(name = "resolved") val closedAlertCount: Int? = null
    )

    // One assignment to an assignee, with the time it was made when the API gives it.
    data class AssignmentDto(
        val assignee: ReferenceDto,
        val at: DateTime? = null
    )

    // Whether basic alert grouping applies to the incident, and when that grouping expires.
    data class BasicAlertGroupingDto(
        @Json(name = "is_basic_alert_grouping") val isBasicAlertGrouping: Boolean? = null,
        @Json(name = "expires_at") val expiresAt: DateTime? = null
    )

    // Dial-in details for a conference bridge; url and number are each optional and may both be
    // missing.
    data class ConferenceBridgeDto(
        val url: String? = null,
        val number: String? = null
    )

    // Only the sync flag of an external reference is read; any other keys in the object are
    // ignored.
    data class ExternalReferenceDto(
        val sync: Boolean? = null
    )

    // A pending action on the incident; type is kept as the raw string, not an enum.
    data class IncidentActionDto(
        val type: String? = null,
        val at: DateTime? = null
    )

    // One responder request: who was asked (user), by whom (requester), with what message, and
    // where it stands (state).
    data class IncidentResponderDto(
        val state: ResponderState? = null,
        val user: ReferenceDto? = null,
        val incident: ReferenceDto? = null,
        @Json(name = "updated_at") val updatedAt: DateTime? = null,
        val message: String? = null,
        val requester: ReferenceDto? = null,
        @Json(name = "requested_at") val requestedAt: DateTime? = null
    ) {
        /**
         * The label "user_cancelled" maps to CANCELLED, so this constant's name differs from its
         * JSON label; the other three match their lowercase labels.
         */
        enum class ResponderState {
            @Json(name = "pending") PENDING,
            @Json(name = "joined") JOINED,
            @Json(name = "declined") DECLINED,
            @Json(name = "user_cancelled") CANCELLED
        }
    }

    // order is a Long, so large values fit; every field may be absent.
    data class PriorityDto(
        val id: String? = null,
        val name: String? = null,
        val order: Long? = null,
        val color: String? = null,
        val description: String? = null
    )

    // permissions is a Set, so a permission listed twice in the JSON array is kept once.
    data class PrivilegeDto(
        val permissions: Set<String>? = null
    )

    // A subscriber request: the subscriber and the channel the request came through, both as
    // references.
    data class SubscriberRequestDto(
        val subscriber: ReferenceDto? = null,
        @Json(name = "request_channel") val requestChannel: ReferenceDto? = null
    )
}
