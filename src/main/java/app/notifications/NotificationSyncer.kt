/*
 * Builds a list of load states from three checks that run in a fixed order: the notification
 * setting, then the profile validator, then the timed lookup. Each check adds at most one state,
 * so the list holds zero to three entries in that order. A failure from either lookup returns at
 * once with its error, and any states gathered so far are dropped.
 */
package app.notifications

import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.lookup.ProfileValidator
import app.lookup.TimedLookup
import app.state9.LoadState

/**
 * Collects the states reported by the notification checks into one list.
 */
class NotificationSyncer(
    private val notificationCheck: NotificationsChecker,
    private val primaryAction: ProfileValidator,
    private val secondaryAction: TimedLookup,
): CountTask<Unit, Result<ArrayList<LoadState>>> {
    override suspend fun run(params: Unit): Result<ArrayList<LoadState>> {
        val results = ArrayList<LoadState>()
        // A state is added only when notifications are off.
        if (notificationCheck.invoke().not()) {
            results.add(LoadState.Initial)
        }
        when (val result1 = primaryAction.resolve()) {
            is Result.Failure -> return Result.Failure(result1.error)
            is Result.Success -> {
                when (result1.value) {
                    // Blank adds nothing, so this check may leave no trace in the list.
                    ProfileValidator.Outcome.Blank -> Unit
                    ProfileValidator.Outcome.Absent -> results.add(LoadState.Pending.Running)
                    ProfileValidator.Outcome.Ready -> results.add(LoadState.Pending.Waiting)
                }
            }
        }
        // This is reached only when the profile lookup succeeded. For example, notifications off,
        // Ready, then Exhausted give [Initial, Waiting, Done].
        when (val result2 = secondaryAction.load()) {
            is Result.Failure -> return Result.Failure(result2.error)
            is Result.Success -> {
                when (result2.value) {
                    TimedLookup.Outcome.Blank -> Unit
                    TimedLookup.Outcome.Available -> results.add(LoadState.Terminal.Dismissed)
                    TimedLookup.Outcome.Exhausted -> results.add(LoadState.Terminal.Done)
                }
            }
        }
        return Result.Success(results)
    }
}
