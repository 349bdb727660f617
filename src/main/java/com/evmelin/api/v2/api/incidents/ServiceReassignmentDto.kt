/*
 * Builds the JSON body that points an incident at a new service and escalation policy. The caller
 * gives only the two ids; each type field defaults to its single reference label and is still
 * written out. The nested IncidentDto shadows incidents.IncidentDto inside this class.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body that moves an incident to another service and escalation policy.
 */
@JsonClass(generateAdapter = true)
data class ServiceReassignmentDto(
    val incident: IncidentDto
) {

    /**
     * service and escalation_policy are both required.
     */
    @JsonClass(generateAdapter = true)
    data class IncidentDto(
        val service: ServiceDto,
        @Json(name = "escalation_policy") val escalationPolicy: EscalationPolicyDto,
        val type: Type = Type.INCIDENT_REFERENCE
    ) {

        /**
         * Its single constant is written as "incident_reference".
         */
        enum class Type {
            @Json(name = "incident_reference")
            INCIDENT_REFERENCE
        }

        @JsonClass(generateAdapter = true)
        data class ServiceDto(
            val id: String,
            val type: Type = Type.SERVICE_REFERENCE
        ) {
            enum class Type {
                @Json(name = "service_reference")
                SERVICE_REFERENCE
            }
        }

        @JsonClass(generateAdapter = true)
        data class EscalationPolicyDto(
            val id: String,
            val type: Type = Type.ESCALATION_POLICY_REFERENCE
        ) {
            enum class Type {
                @Json(name = "escalation_policy_reference")
                ESCALATION_POLICY_REFERENCE
            }
        }
    }
}
