package app.incident.overview

/**
 * Opens an incident's Overview tab (OverviewRouterImpl, built for a screen's NavController by
 * OverviewRouterFactory).
 */
interface OverviewRouter {
    fun openOverview(incidentId: String, incidentTitle: String, incidentNumber: String)
}
