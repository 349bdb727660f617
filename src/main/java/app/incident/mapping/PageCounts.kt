package app.incident.mapping

/**
 * How many teams and users subscribe to an incident (UserSubscriptionsMapper; a missing count is 0).
 */
data class PageCounts(
    val teams: Int,
    val users: Int,
)
