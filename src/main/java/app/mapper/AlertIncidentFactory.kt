/*
 * Builds a DetailModel.Entity from an Incident by copying its plain fields and passing priority,
 * status, assignments, incident type and one responder's state through separate mappers. The
 * responder state comes from the first responder whose user summary equals the name given at
 * construction. If the incident has no content, the name is null or empty, or no responder
 * matches, null is passed to the responder mapper.
 */
package app.mapper

import app.incident.mapping.Incident

class AlertIncidentFactory(private val responderName: String?) : ItemMapper() {
    private fun findCheckedItem(incident: Incident, name: String?): Incident.IncidentResponder.ResponderState? {
        // Checking hasContent first means the responders of an incident without content are never
        // scanned.
        if (!incident.hasContent() || name == null || name.length == 0) return null
        return findItemByName(incident, name)?.state
    }

    private fun findItemByName(incident: Incident, name: String): Incident.IncidentResponder? {
        for (responder in incident.incidentsResponders) {
            // The name match is exact and case-sensitive, and the first matching responder wins
            // when names repeat.
            if (responder.responderUser.summary == name) {
                return responder
            }
        }
        return null
    }

    /**
     * New mapper instances are made on each call, so no mapper state is kept between incidents.
     */
    override fun toEntity(incident: Incident): DetailModel.Entity {
        val priorityMapper = DetailMapper()
        val eventMapper = KindMapper()
        val assignmentMapper = TextMapper()
        val responderMapper = SourceMapper()
        val typeMapper = PairMapper()
        return DetailModel.Entity(
                incident.id,
                incident.priority?.let(priorityMapper::map),
                incident.createdAt,
                eventMapper.map(incident.status),
                incident.assignments.map(assignmentMapper::map),
                incident.summary,
                incident.hasContent(),
                incident.title,
                responderMapper.map(findCheckedItem(incident, responderName)),
                incident.incidentType?.let(typeMapper::map)
        )
    }
}
