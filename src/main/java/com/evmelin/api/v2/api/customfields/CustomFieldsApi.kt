package com.evmelin.api.v2.api.customfields

import com.haroldadmin.cnradapter.NetworkResponse

/**
 * The custom field values of incidents: read them (for the incident's own type or another), and
 * set them.
 */
interface CustomFieldsApi {

    suspend fun getCustomFields(incidentId: String): NetworkResponse<GetIncidentCustomFieldsDto, Unit>

    suspend fun getCustomFieldsForType(
        incidentId: String,
        incidentTypeName: String
    ): NetworkResponse<GetIncidentCustomFieldsDto, Unit>

    suspend fun updateCustomFields(
        incidentId: String,
        updateIncidentCustomFieldsDto: UpdateIncidentCustomFieldsDto
    ): NetworkResponse<Unit, Unit>
}
