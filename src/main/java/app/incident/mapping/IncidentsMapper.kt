/*
 * Maps a GetIncidentsDto into an IncidentPage, converting each incident with the injected mapper
 * and keeping the list order.
 */
package app.incident.mapping

import com.evmelin.api.v2.api.incidents.GetIncidentsDto
import enums.Mapper

class IncidentsMapper(private val mapper: Mapper<Any?, Any?>) : Mapper<Any?, Any?> {

    override fun map(from: Any?): Any {
        return mapIncidents(from as GetIncidentsDto)
    }

    fun mapIncidents(incidents: GetIncidentsDto): IncidentPage {
        // A missing total becomes 0, so a DTO with a null total and three incidents yields
        // IncidentPage(0, those three incidents).
        val total = incidents.total ?: 0
        val incidentsFromPage = incidents.incidents
            .map { incident -> mapper.map(incident) as Incident }

        return IncidentPage(
            total,
            incidentsFromPage
        )
    }
}
