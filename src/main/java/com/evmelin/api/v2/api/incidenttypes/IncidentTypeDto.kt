/*
 * Describes one incident type; only name must be present, others may be null or absent.
 */
package com.evmelin.api.v2.api.incidenttypes

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IncidentTypeDto(
    val id: String?,
    val name: String,
    @Json(name = "display_name") val displayName: String?,
    val description: String?,
    val enabled: Boolean?
)
