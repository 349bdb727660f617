package app.incident.mapper

import org.joda.time.DateTime

/**
 * The display model of an item's details (ItemDetailMapper's output, which the mapper's file
 * imports as ItemDto). ItemDto is the incident row's display model, another class.
 */
object ItemDetailDto {

    data class Detail(
        val title: String,
        val priority: IncidentPriorityValue?,
        val timestamp: DateTime?,
        val source: Source,
        val activities: List<Activity>,
        val description: String?,
        val isUserOrigin: Boolean,
        val isResolved: Boolean,
        val subtitle: String?,
        /** The resolved item's status text (a string resource), or null. */
        val statusRes: Int?,
        val linkValue: IncidentTypeValue?,
    )

    data class Activity(val author: String, val text: String)

    enum class Source { USER, SYSTEM, AUTOMATED, UNKNOWN }

    /** The linked item: its name and id. */
    data class IncidentTypeValue(val name: String, val id: String)

    /** The priority: its name and level. */
    data class IncidentPriorityValue(val name: String, val level: Int)
}
