package com.evmelin.api.v2.api.customfields

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Data type of a custom field; value is the label the server sends in data_type, which selects the
 * field's subtype when it is read.
 */
enum class CustomFieldDataType(val value: String) {
    @SerializedName("boolean") @Json(name = "boolean")
    BOOLEAN("boolean"),
    @SerializedName("integer") @Json(name = "integer")
    INTEGER("integer"),
    @SerializedName("float") @Json(name = "float")
    FLOAT("float"),
    @SerializedName("string") @Json(name = "string")
    STRING("string"),
    @SerializedName("url") @Json(name = "url")
    URL("url"),
    @SerializedName("datetime") @Json(name = "datetime")
    DATE("datetime"),
    @SerializedName("paragraph") @Json(name = "paragraph")
    PARAGRAPH("paragraph"),
    OTHER("other");
}
