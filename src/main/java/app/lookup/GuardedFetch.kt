/*
 * Runs one of two sync paths between start and stop marks on the reporter, and skips both when
 * Play Services is unavailable.
 */
package app.lookup

import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.notifications.NotificationsChecker
import app.provider.PlayServicesAvailability
import gateway.Presenter

class GuardedFetch(
    private val gate: PlayServicesAvailability,
    private val predicate: NotificationsChecker,
    private val cacheSource: BatchSync,
    private val networkSource: NotificationSyncTask,
    private val reporter: Presenter
) : CountTask {
    suspend fun load(input: Unit): Result<Unit> {
        reporter.markStarted()
        // Unavailable Play Services counts as success; when the checker returns true the BatchSync
        // fetch runs, otherwise NotificationSyncTask runs.
        val result = if (!gate.isPlayServicesAvailable()) Result.Success(Unit)
        else if (predicate()) cacheSource.fetch()
        else networkSource.execute(Unit)
        reporter.markStopped()
        return result
    }
}
