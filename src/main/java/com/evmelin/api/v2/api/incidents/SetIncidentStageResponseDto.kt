/*
 * Response body carrying the single required incident stage.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetIncidentStageResponseDto(
    val stage: IncidentStageDto
)
