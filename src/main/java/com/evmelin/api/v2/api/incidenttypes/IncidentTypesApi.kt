/*
 * Declares the suspend call fetching incident types, with Unit as error body.
 */
package com.evmelin.api.v2.api.incidenttypes

import kotlin.Unit
import com.haroldadmin.cnradapter.NetworkResponse

interface IncidentTypesApi {
    suspend fun getIncidentTypes(): NetworkResponse<GetIncidentTypesDto, Unit>
}
