package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.Json

/**
 * What an incident stage field is: a custom field, a system field or a form component.
 */
enum class StageTypeDto(val value: String) {
    @Json(name = "custom_field")
    CUSTOM_FIELD("custom_field"),
    @Json(name = "system_field")
    SYSTEM_FIELD("system_field"),
    @Json(name = "form_component")
    FORM_COMPONENT("form_component"),
    @Json(name = "other")
    OTHER("other");
}
