package app.incident.mapping

/**
 * How a picked escalation policy is saved for an incident (app.pages.PageSyncer builds it,
 * DataSource.savePage sends it): [source] is the picked policy (Local: the incident's own, Remote:
 * one picked from the list), [state] tells whether it differs from the one the remote source
 * reports for the incident.
 */
data class PageMapping(val state: State, val source: Source) {

    enum class State { SAME, CHANGED }

    sealed class Source {
        abstract val id: String

        data class Local(override val id: String) : Source()
        data class Remote(override val id: String) : Source()
    }

    /**
     * The incident update that saves this pick: the incident is triggered again, handed to the
     * picked policy unless the remote source already reports that one (SAME).
     */
    fun toIncidentUpdate(): IncidentUpdate = IncidentUpdate(
        target = if (state == State.CHANGED) IncidentUpdate.Target.Escalation(source.id) else null,
        status = IncidentUpdate.Status.TRIGGERED,
    )
}
