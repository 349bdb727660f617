package app.triage

/**
 * Opens an incident's triage tab (TriageNavigator).
 */
interface Navigator {
    fun openIncidentTriage(incidentId: String, serviceId: String)
}
