/*
 * Converts an IncidentRecord into a Record field by field. map is an untyped entry point that
 * casts its argument and delegates to mapRecord.
 */
package app.model

import app.milavik.IncidentRecord
import enums.Mapper

class RecordMapper : Mapper<Any?, Any?> {
    override fun map(o: Any?): Any {
        return mapRecord(o as IncidentRecord)
    }

    fun mapRecord(incident: IncidentRecord): Record {
        return Record(
            id = incident.id,
            createdAt = incident.createdAt,
            count = incident.incidentNumber,
            score = incident.secondsToResolve,
            label = incident.description,
            owner = incident.priority.mapToCreator(),
        )
    }

    /**
     * A null priority gives a null owner. Otherwise the priority's color, id, name and order fill
     * the Creator's name, code, region and rank, in that positional order.
     */
    private fun IncidentRecord.Priority?.mapToCreator(): Record.Creator? {
        if (this == null) {
            return null
        }

        return Record.Creator(
            this.color,
            this.id,
            this.name,
            this.order,
        )
    }
}
