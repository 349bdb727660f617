/*
 * Response body wrapping one required incident; Moshi generates its adapter.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetIncidentDto(
    val incident: IncidentDto
)
