package app.mapper

import app.incident.mapping.Incident

class AlertIncidentFactory(private val responderName: String?) : ItemMapper() {
    private fun findCheckedItem(incident: Incident, name: String?): Incident.IncidentResponder2.ResponderState2? {
        // Returns null without scanning when the incident has no content or the name is null or
        // empty; responderMapper.map then receives null.
        if (!hasContent(incident) || name == null || name.length == 0) return null
        return findItemByName(incident, name)?.state
    }

    private fun findItemByName(incident: Incident, name: String): Incident.IncidentResponder2? {
        for (responder in incident.responders) {
            // The title match is exact and case-sensitive, and the first matching responder wins
            // when titles repeat.
            if (responder.request.title == name) {
                return responder
            }
        }
        return null
    }

    override fun toEntity(incident: Incident): DetailModel.Entity {
        val priorityMapper = DetailMapper()
        val eventMapper = KindMapper()
        val assignmentMapper = TextMapper()
        val responderMapper = SourceMapper()
        val typeMapper = PairMapper()
        // Arguments are positional, so their order must match the Entity constructor.
        return DetailModel.Entity(
                incident.id,
                incident.priority?.let(priorityMapper::map),
                incident.time,
                eventMapper.map(incident.event),
                incident.assignments.map(assignmentMapper::map),
                incident.summary,
                hasContent(incident),
                incident.note,
                responderMapper.map(findCheckedItem(incident, responderName)),
                incident.incidentType?.let(typeMapper::map)
        )
    }
}
