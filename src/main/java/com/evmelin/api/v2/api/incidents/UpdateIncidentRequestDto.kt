/*
 * Builds the JSON body of an incident update: the wrapper holds one UpdateIncidentDto, whose
 * nested types carry the incident type, status, assignees and escalation policy. type always has a
 * value and is written even when nothing else is set.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body that updates an incident: its type, status, assignees or escalation policy. Fields
 * left null are not changed.
 */
@JsonClass(generateAdapter = true)
data class UpdateIncidentRequestDto(
    val incident: UpdateIncidentDto
) {

    @JsonClass(generateAdapter = true)
    data class UpdateIncidentDto(
        @Json(name = "incident_type") val incidentType: IncidentTypeDto? = null,
        val type: Type = Type.INCIDENT_REFERENCE,
        val status: IncidentStatus? = null,
        val assignments: List<AssignmentDto>? = null,
        @Json(name = "escalation_policy") val escalationPolicy: EscalationPolicyDto? = null
    ) {

        enum class Type {
            @Json(name = "incident_reference")
            INCIDENT_REFERENCE
        }

        /**
         * A separate enum from IncidentDto.IncidentStatus with the same three labels; the two are
         * distinct types, so a value of one cannot be passed as the other.
         */
        enum class IncidentStatus {
            @Json(name = "triggered")
            TRIGGERED,
            @Json(name = "acknowledged")
            ACKNOWLEDGED,
            @Json(name = "resolved")
            RESOLVED
        }

        /**
         * Both id and name are required to set an incident type.
         */
        @JsonClass(generateAdapter = true)
        data class IncidentTypeDto(
            val id: String,
            val name: String
        )

        /**
         * Each entry wraps one assignee, so assigning two users needs two AssignmentDto entries.
         */
        @JsonClass(generateAdapter = true)
        data class AssignmentDto(
            val assignee: AssigneeDto
        ) {
            /** The user to assign; type is the reference type of a user. */
            data class AssigneeDto(
                val id: String,
                val type: String = "user_reference"
            )
        }

        /**
         * type here is a plain String defaulting to the reference label, unlike the enum-typed
         * type fields of the other request bodies.
         */
        @JsonClass(generateAdapter = true)
        data class EscalationPolicyDto(
            val id: String,
            val type: String = "escalation_policy_reference"
        )
    }
}
