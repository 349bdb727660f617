package com.evmelin.api.v2.api.customfields

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body that sets custom field values of an incident.
 */
@JsonClass(generateAdapter = true)
data class UpdateIncidentCustomFieldsDto(
    @Json(name = "custom_fields") val customFields: List<UpdateCustomFieldDto>
)
