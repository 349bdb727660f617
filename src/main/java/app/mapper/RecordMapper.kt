/*
 * Turns an IncidentHolder into a Record from its incident's title, summary, first assignment and
 * priority.
 */
package app.mapper

import app.incident.mapping.IncidentHolder
import enums.Mapper

class RecordMapper(private val prefix: String?) : Mapper<IncidentHolder, Record> {

    override fun map(item: IncidentHolder): Record {
        val name = item.incident.title
        val label = item.incident.summary
        // Only the first assignment counts; with none, byAssignment is null and the flag stays
        // false even when prefix is also null.
        val byAssignment = item.incident.assignments.firstOrNull()?.assignee
        // Set when the first assignment's id matches the given prefix
        val direction = byAssignment != null && byAssignment == prefix
        // Null when the incident has no priority.
        val count = item.incident.priority?.order
        return Record(name, label, direction, count)
    }

}
