/*
 * Runs a list of probe requests in order and, for each probe that reports success, schedules its
 * one-time work through WorkManager. For each request, runChecks executes its tracker. On a
 * success outcome it derives a reminder, reports the result through reportResult and then enqueues
 * the probe's work. A probe-level failure is logged, tracked as skipped, and the loop continues. A
 * failed tracker result is logged, tracked as failed and returned at once, so later requests in
 * the list are not run. reportResult calls hasPassed, which reads the WorkManager state, to decide
 * between a scheduled and a skipped analytics event.
 */
package app.async.tasks

import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.strings.TextDecoder.decode
import app.util.Analytics
import app.util.LogRouter
import app.work.WorkManagerProvider
import com.segment.analytics.Properties
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkQuery

class HealthChecker(
    private val client: WorkManagerProvider,
    private val options: Reminders = Reminders(),
    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
) {
    /**
     * Queries every WorkInfo registered under the unique work name and blocks the caller on the
     * returned future until WorkManager answers.
     */
    private fun fetchMembers(taskName: String): List<WorkInfo> {
        val request = WorkQuery.Builder.fromUniqueWorkNames(listOf(taskName))
            .build()

        val info = client.getWorkManager().getWorkInfos(request)

        // Any exception thrown by get() propagates to the caller; reportResult catches it and
        // still treats the check as passed.
        return info.get()
    }

    private fun hasPassed(mode: ExistingWorkPolicy, taskName: String): Boolean {
        // Only mode ExistingWorkPolicy.KEEP looks at existing work; any other mode always counts as passed.
        if (mode != ExistingWorkPolicy.KEEP) return true

        val infos = fetchMembers(taskName)

        // all() on an empty list is true, so a name with no existing work passes; otherwise every
        // item must be in a finished state.
        return infos.all { info ->
            val status = info.state
            status.isFinished
        }
    }

    private fun reportResult(
        taskName: String,
        request: ProbeRequest,
        probe: Probe,
        createdAt: LocalDateTime
    ) {
        // A failed lookup of the existing work still counts as passed; the error is reported along.
        var error: Exception? = null
        val recorded = try {
            // Checks against the probe's own name, which is the unique name used by the enqueue in
            // runChecks, not against taskName.
            hasPassed(probe.mode, probe.name)
        } catch (e: Exception) {
            error = e
            true
        }

        // The timestamp is formatted once and reused for both the log line and the SCHEDULED_AT
        // property, so the two always match.
        if (recorded) {
            val timestamp = createdAt.format(formatter)
            LogRouter.logMessage(
                decode("jJh9") +
                request.label +
                decode("jJhb") +
                timestamp
            )
            Analytics.AnalyticsClient.track(
                category = request.category,
                action = Analytics.AnalyticsAction.SCHEDULED,
                label = decode("jJh3"),
                properties = Properties().apply {
                    put(Analytics.AnalyticsProperty.TASK_NAME.key(), taskName)
                    put(Analytics.AnalyticsProperty.LABEL.key(), request.label)
                    put(Analytics.AnalyticsProperty.SCHEDULED_AT.key(), timestamp)
                    error?.let { err ->
                        put(Analytics.AnalyticsProperty.ERROR.key(), err)
                    }
                }
            )
        } else {
            // This branch is reached only for KEEP mode when at least one existing work item under
            // the probe's name is still unfinished.
            Analytics.AnalyticsClient.track(
                category = request.category,
                action = Analytics.AnalyticsAction.SKIPPED,
                label = decode("jJhM"),
                properties = Properties().apply {
                    put(Analytics.AnalyticsProperty.TASK_NAME.key(), taskName)
                    put(Analytics.AnalyticsProperty.LABEL.key(), request.label)
                    put(Analytics.AnalyticsProperty.REASON.key(), decode("jJhG"))
                }
            )
        }
    }

    /**
     * Returns Success(true) when no tracker fails, including for an empty list; requests enqueued
     * before a failure stay enqueued.
     */
    suspend fun runChecks(taskName: String, checks: List<ProbeRequest>): Result<Boolean> {
        LogRouter.logMessage(
            decode("jJhp") +
            checks
        )

        for (req in checks) {
            when (val outcome = req.tracker.execute(Unit)) {
                is Result.Success -> when (val probeOutcome = outcome.value) {
                    is ProbeOutcome.Success -> {
                        val label = req.probe.name
                        val duration = req.timeout
                        LogRouter.logMessage(
                            decode("jJhF") +
                            label +
                            decode("jJhU") +
                            duration
                        )

                        // The reminder's time() becomes the reported creation time, and its
                        // delay() is the duration handed to the probe when the work request is
                        // built.
                        val reminder = options.nextReminder(
                            spec = req.timeout,
                            strategy = req.strategy,
                            priority = req.priority
                        )
                        // Reporting runs before the enqueue, so the KEEP check sees only work that
                        // already existed, not the request about to be added.
                        reportResult(
                            taskName = taskName,
                            request = req,
                            probe = req.probe,
                            createdAt = reminder.time()
                        )

                        client.getWorkManager().enqueueUniqueWork(
                            req.probe.name,
                            req.probe.mode,
                            req.probe.execute(reminder.delay())
                        )
                    }

                    is ProbeOutcome.Failure -> {
                        // No work is enqueued for a probe-level failure, and the loop moves on to
                        // the next request.
                        val label = req.probe.name
                        val message = probeOutcome.message
                        LogRouter.logMessage(
                            decode("jJhY") +
                            label +
                            decode("jJhN") +
                            message
                        )
                        Analytics.AnalyticsClient.track(
                            category = req.category,
                            action = Analytics.AnalyticsAction.SKIPPED,
                            label = decode("jJhv"),
                            properties = Properties().apply {
                                put(Analytics.AnalyticsProperty.TASK_NAME.key(), taskName)
                                put(Analytics.AnalyticsProperty.LABEL.key(), req.label)
                                put(Analytics.AnalyticsProperty.REASON.key(), probeOutcome.message)
                            }
                        )
                    }
                }

                is Result.Failure -> {
                    // The throwable may be null; logging happens only when it is present, but the
                    // analytics event is always sent.
                    outcome.failure.throwable?.let { failure ->
                        LogRouter.logExceptionWithTag(
                            decode("jJhn") +
                            taskName +
                            decode("jJhe"),
                            failure
                        )
                    }

                    Analytics.AnalyticsClient.track(
                        category = req.category,
                        action = Analytics.AnalyticsAction.FAILED,
                        label = decode("jJhW"),
                        properties = Properties().apply {
                            put(Analytics.AnalyticsProperty.TASK_NAME.key(), taskName)
                            put(Analytics.AnalyticsProperty.LABEL.key(), req.label)
                            put(Analytics.AnalyticsProperty.ERROR.key(), outcome.failure.throwable)
                        }
                    )

                    // Returning here stops the loop, so the remaining requests are neither run nor
                    // enqueued.
                    return outcome
                }
            }
        }

        return Result.Success(true)
    }
}
