/*
 * The Moshi model of the impacted business services answer. @Json maps the snake_case JSON names
 * to camelCase properties, and nested classes hold each service and the priority of its open
 * incident.
 */
package com.evmelin.api.v2.api.businessservices

import com.squareup.moshi.Json

/**
 * The business services impacted now, how many, and whether the account has any configured.
 */
data class GetImpactedBusinessServicesDto(
    @Json(name = "total_impacted_count") val totalImpactedCount: Int,
    @Json(name = "has_business_services_configured") val hasBusinessServicesConfigured: Boolean,
    val name: String,
    @Json(name = "business_services") val businessServices: List<BusinessServiceDto>?
) {
    /**
     * Only id, status, type and userIsSubscribed are non-null; the name, point of contact and
     * highest priority may be null.
     */
    data class BusinessServiceDto(
        val id: String,
        val name: String?,
        val status: String,
        val type: String,
        @Json(name = "point_of_contact") val pointOfContact: String?,
        @Json(name = "user_is_subscribed") val userIsSubscribed: Boolean,
        @Json(name = "open_incident_highest_priority") val openIncidentHighestPriority: OpenIncidentHighestPriorityDto?
    ) {
        data class OpenIncidentHighestPriorityDto(
            val order: Int,
            val name: String,
            val id: String,
            val color: String
        )
    }
}
