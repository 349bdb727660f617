/*
 * Converts a TechnicalServiceDto into a summary and returns null when the DTO has no service. The
 * count adds acknowledged and triggered incidents, so 2 and 3 give 5.
 */
package servicesummary

import com.evmelin.api.v2.api.zenlerel.TechnicalServiceDto
import enums.Mapper

class TechnicalServiceSummaryMapper : Mapper<TechnicalServiceDto, TechnicalServiceSummary?> {

    override fun map(input: TechnicalServiceDto): TechnicalServiceSummary? {
        val service = input.service ?: return null
        return TechnicalServiceSummary(
                incidentCount = service.acknowledgedIncidentCount.plus(service.triggeredIncidentCount),
                name = service.name,
                id = service.id
        )
    }
}
