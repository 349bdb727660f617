package app.incident.mapper

import org.joda.time.DateTime

/**
 * An item's details as loaded (ItemDetailMapper's input, which the mapper's file imports as
 * DetailModel): its title, priority, time, origin, activity log, resolution and link.
 * app.mapper.DetailModel is another model (an incidents list row) under the same short name.
 */
object ItemDetailModel {

    data class Detail(
        val title: String,
        val priority: Priority?,
        val timestamp: DateTime?,
        val origin: Origin?,
        val activities: List<Activity>,
        val description: String?,
        val resolved: Boolean,
        val subtitle: String?,
        val status: Status,
        val link: Link?,
    )

    /** Who raised the item. */
    enum class Origin { USER, SYSTEM, AUTOMATED }

    /** How a resolved item was closed. */
    enum class Status { ACTIVE, CLOSED }

    /** One entry of the item's activity log. */
    data class Activity(val author: String, val message: String)

    /** The linked item: shown only when it has an id and is not hidden. */
    data class Link(val id: String?, val name: String, val isHidden: Boolean)

    /** The item's priority: its name (null when unnamed) and level. */
    data class Priority(val name: String?, val level: Int)
}
