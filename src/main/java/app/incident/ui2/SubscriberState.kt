package app.incident.ui2

/**
 * The paged list of a subscriber screen: the items held so far (statusFilter) and the flags of
 * the load in progress. A fresh state holds nothing and loads nothing.
 */
data class SubscriberState(
    val resolvedIncidents: Boolean = false,
    val triggeredIncidents: Boolean = false,
    val acknowledgedIncidents: Boolean = false,
    val assignedIncidents: Boolean = false,
    val snoozedIncidents: Boolean = false,
    val suppressedIncidents: Boolean = false,
    val statusFilter: List<Any?> = emptyList(),
)
