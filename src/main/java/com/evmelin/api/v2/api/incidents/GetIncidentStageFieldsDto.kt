/*
 * Response body holding the stage fields, read from the "fields" JSON property.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetIncidentStageFieldsDto(
    @Json(
        name = "fields"
    )
    val fields: List<IncidentStageFieldDto>
)
