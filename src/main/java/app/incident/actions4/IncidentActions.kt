package app.incident.actions4

/**
 * An incident's triage, snooze and acknowledge screens (IncidentNavigator, built for a screen's
 * NavController by IncidentNavigatorFactory).
 */
interface IncidentActions {
    fun openTriage(serviceId: String, incidentId: String)
    fun openSnooze(serviceId: String, incidentId: String)
    fun openAcknowledge(serviceId: String, incidentId: String)
}
