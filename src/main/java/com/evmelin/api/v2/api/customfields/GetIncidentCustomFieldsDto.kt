package com.evmelin.api.v2.api.customfields

import com.squareup.moshi.Json

/**
 * The custom field values of an incident.
 */
data class GetIncidentCustomFieldsDto(
    @Json(name = "custom_fields") val customFields: List<CustomFieldDto>
)
