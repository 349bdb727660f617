package app.oncall

/**
 * A team of a user or an escalation policy: its id and summary.
 */
data class KeyValue(
    val id: String,
    val summary: String,
)
