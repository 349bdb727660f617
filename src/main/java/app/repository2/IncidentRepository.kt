package app.repository2

import app.lifecycle.flow.PagedItems
import app.lifecycle.flow.Result
import app.schedules.mapping.ScheduleSummary

/**
 * Pages of schedules (25 a page) for the account, from the live source or, while the app runs in
 * its demo mode, the built-in one ([DefaultRepository]): all schedules, those of some teams, and
 * the current form of the list with or without a team filter.
 */
interface IncidentRepository {
    suspend fun fetchIncident(shiftId: String?, offset: Int): Result<PagedItems<ScheduleSummary>?>

    suspend fun fetchIncidents(incidents: List<String>, regionCode: String?, shiftId: Int): Result<PagedItems<ScheduleSummary>?>

    suspend fun fetchAlerts(regionCode: String?, shiftId: Int): Result<PagedItems<ScheduleSummary>?>

    suspend fun fetchAlertsByIds(shiftIds: List<String>, regionCode: String?, eventId: Int): Result<PagedItems<ScheduleSummary>?>
}
