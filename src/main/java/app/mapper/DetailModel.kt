package app.mapper

import org.joda.time.DateTime

/**
 * The model of an incidents list row (ItemMapper and AlertIncidentFactory build it from an
 * app.incident.mapping.Incident, BatchMapper a page of them).
 */
object DetailModel {

    /** One row of the list. */
    sealed class Item

    /**
     * An incident: its priority ([detail]), creation time, status ([kind]), assignees, summary,
     * whether it has responders, title ([note]), the signed-in user's responder state ([source])
     * and its incident type ([type]).
     */
    data class Entity(
        val id: String,
        val detail: Detail?,
        val time: DateTime?,
        val kind: Kind,
        val texts: List<Text>,
        val summary: String,
        val hasContent: Boolean,
        val note: String,
        val source: Source,
        val type: Pair?,
    ) : Item()

    /** A priority: name, order, colour and description. */
    data class Detail(val code: String?, val count: Long, val label: String, val description: String)

    enum class Kind { NEW, ACTIVE, CLOSED, OTHER }

    /** An incident type: id and name. */
    data class Pair(val id: String, val name: String)

    /** Where the signed-in user stands as a responder; NONE when not asked. */
    enum class Source { INVITED, ACCEPTED, DECLINED, REMOVED, NONE }

    /** An assignee: id and name. */
    data class Text(val id: String, val name: String)
}
