package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.Json

/**
 * When a stage field must be filled in (required_if).
 */
enum class RequiredDto(val value: String) {
    @Json(name = "always")
    ALWAYS("always"),
    @Json(name = "never")
    NEVER("never");
}
