package app.incident.mapping

/**
 * A change to an incident: whom to hand it to (an assignee or an escalation policy) and/or the
 * status to move it to. UpdateIncidentMapper turns it into the API's update request.
 */
data class IncidentUpdate(
    val target: Target? = null,
    val status: Status? = null,
) {
    sealed class Target {
        data class Assignee(val id: String) : Target()
        data class Escalation(val policyId: String) : Target()
    }

    enum class Status {
        TRIGGERED,
        ACKNOWLEDGED,
        RESOLVED
    }

    /**
     * An update has to change something: with neither a target nor a status there is nothing to
     * send, which throws IllegalStateException.
     */
    fun validate() {
        check(target != null || status != null) { "IncidentUpdate changes nothing" }
    }
}
