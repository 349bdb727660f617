package app.error

/**
 * How many subscribers an incident's status updates go to: teams (subscribers counted per team)
 * and users subscribed on their own. The counts start at zero.
 */
data class SubscriberCounts(val teams: Int = 0, val users: Int = 0)
