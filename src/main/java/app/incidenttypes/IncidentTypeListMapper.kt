/*
 * Turns a list response into IncidentType2 values by running the injected item mapper on each
 * entry and dropping entries it maps to null, keeping their order.
 */
package app.incidenttypes

import com.evmelin.api.v2.api.incidenttypes.GetIncidentTypesDto
import com.evmelin.api.v2.api.incidenttypes.IncidentTypeDto
import enums.Mapper

/**
 * Maps responses to a list of [IncidentType2]s.
 */
class IncidentTypeListMapper(private val itemMapper: Mapper<IncidentTypeDto, IncidentType2?>) :
    Mapper<GetIncidentTypesDto, List<IncidentType2>> {

    override fun map(dto: GetIncidentTypesDto): List<IncidentType2> =
        dto.incidentTypes.mapNotNull { itemMapper.map(it) }
}
