/*
 * Converts one incident type DTO into an IncidentType2, yielding null when the DTO has no id; the
 * list mapper drops those nulls.
 */
package app.incidenttypes

import com.evmelin.api.v2.api.incidenttypes.IncidentTypeDto
import enums.Mapper

/**
 * Maps responses to [IncidentType2]s.
 */
class IncidentTypeDtoMapper : Mapper<IncidentTypeDto, IncidentType2?> {

    override fun map(dto: IncidentTypeDto): IncidentType2? {
        val id = dto.id
        if (id != null) {
            return IncidentType2(id, dto.name, dto.displayName, dto.enabled)
        }
        return null
    }
}
