/*
 * Flags choosing which request states to include, plus a subscriber list; by default only
 * triggered and resolved are included.
 */
package app.incident.ui2

data class SubscriberFilter(
    val includeTriggered: Boolean = true,
    val includeAcknowledged: Boolean = false,
    val includeResolved: Boolean = true,
    val includeSuppressed: Boolean = false,
    val includeSnoozed: Boolean = false,
    val includeAssigned: Boolean = false,
    val subscribers : List<Any> = emptyList()
)
