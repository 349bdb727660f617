package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.Json

/**
 * The stage an incident is moved to.
 */
enum class IncidentStageDto(val value: String) {
    @Json(name = "resolved")
    RESOLVED("resolved");
}
