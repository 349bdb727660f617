/*
 * Hands a GetIncidentDto's inner incident to the injected mapper and wraps the resulting Incident
 * in an IncidentHolder; any other input type makes map throw ClassCastException.
 */
package app.incident.mapping

import com.evmelin.api.v2.api.incidents.GetIncidentDto
import enums.Mapper

class GetIncidentMapper(private val mapper: Mapper<Any?, Any?>) : Mapper<Any?, Any?> {

    override fun map(from: Any?): Any {
        return mapIncident(from as GetIncidentDto)
    }

    fun mapIncident(incident: GetIncidentDto): IncidentHolder {
        return IncidentHolder(mapper.map(incident.incident) as Incident)
    }
}
