/*
 * Holds the incident type list read from the JSON field incident_types.
 */
package com.evmelin.api.v2.api.incidenttypes

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetIncidentTypesDto(
    @Json(name = "incident_types") val incidentTypes: List<IncidentTypeDto>
)
