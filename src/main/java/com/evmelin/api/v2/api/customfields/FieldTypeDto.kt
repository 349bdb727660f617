package com.evmelin.api.v2.api.customfields

import com.squareup.moshi.Json

/**
 * How a custom field takes its value: one or many, free or from fixed options.
 */
enum class FieldTypeDto(val value: String) {
    @Json(name = "single_value")
    SINGLE_VALUE("single_value"),
    @Json(name = "single_value_fixed")
    SINGLE_FIXED("single_value_fixed"),
    @Json(name = "multi_value")
    MULTI_VALUE("multi_value"),
    @Json(name = "multi_value_fixed")
    MULTI_VALUE_FIXED("multi_value_fixed");
}
