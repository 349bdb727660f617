package com.evmelin.api.v2.api.incidents

/**
 * A page of incidents: limit and offset of the page, whether more follow, and the total when
 * asked for.
 */
data class GetIncidentsDto(
    val incidents: List<IncidentDto>,
    val limit: Int? = null,
    val offset: Int? = null,
    val more: Boolean? = null,
    val total: Int? = null
)
