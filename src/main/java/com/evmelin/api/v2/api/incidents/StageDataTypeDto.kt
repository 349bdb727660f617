package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.Json

/**
 * Data type of an incident stage field; value is the label in data_type that selects the field's subtype.
 */
enum class StageDataTypeDto(val value: String) {
    @Json(name = "boolean")
    BOOLEAN("boolean"),
    @Json(name = "integer")
    INTEGER("integer"),
    @Json(name = "float")
    FLOAT("float"),
    @Json(name = "string")
    STRING("string"),
    @Json(name = "url")
    URL("url"),
    @Json(name = "datetime")
    DATE("datetime"),
    @Json(name = "paragraph")
    PARAGRAPH("paragraph"),
    @Json(name = "other")
    OTHER("other");
}
