/*
 * Request body holding a required stage and an optional list of field values.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetIncidentStageDto(
    val stage: IncidentStageDto,
    val fields: List<IncidentStageFieldValueDto>? = null
)
