package com.evmelin.android.feature.localnotifications.view.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.async.tasks.ProbeOutcome
import app.async.tasks.Task
import app.lifecycle.flow.Result as Outcome
import app.notification3.NotificationPoster
import app.util.LogRouter

/**
 * A reminder the app posts on its own (scheduled by ReminderSchedules). The worker runs its check;
 * when the check passes it posts [spec] and marks the reminder as shown, which makes the check fail
 * from then on, so each reminder is posted once. A check that doesn't pass ends the work; a check
 * that can't run (its rules or the account can't be loaded) is retried.
 */
abstract class LocalNotificationWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val check: Task<Unit, Outcome<ProbeOutcome>>,
    private val poster: NotificationPoster,
) : CoroutineWorker(context, workerParameters) {

    /** The notification this reminder posts. */
    protected abstract val spec: NotificationPoster.NotificationSpec

    /** Records that the reminder was shown. */
    protected abstract fun markShown()

    override suspend fun doWork(): Result =
        when (val outcome = check.execute(Unit)) {
            is Outcome.Success -> {
                when (val probe = outcome.value) {
                    is ProbeOutcome.Success -> {
                        poster.postNotification(applicationContext, spec)
                        markShown()
                    }
                    is ProbeOutcome.Failure -> LogRouter.logMessage(javaClass.simpleName + ": " + probe.message)
                }
                Result.success()
            }
            is Outcome.Failure -> Result.retry()
        }
}
