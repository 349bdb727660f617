package com.evmelin.android.feature.main.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import app.factory3.RuleEvaluator
import app.lookup.GuardedFetch
import app.lookup.NotificationSyncTask
import app.push.DeviceRegistrar
import app.util.ActionRelay

/**
 * Registers this device's push token with every signed-in account (DeviceRegistrar fetches a token
 * first when none is stored). Enqueued when the notification permission changes
 * (NotificationSettingsFragment), from the troubleshooting screen, and by DeviceRegistrationTask; it
 * needs a network connection. DeviceRegistrar logs and swallows its own failures, so the work always
 * ends as a success.
 */
class DeviceRegistrationWorker(
    context: Context,
    workerParameters: WorkerParameters,
    ruleEvaluator: RuleEvaluator,
    private val deviceRegistrar: DeviceRegistrar,
    actionRelay: ActionRelay,
    notificationSyncTask: NotificationSyncTask,
    guardedFetch: GuardedFetch,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        deviceRegistrar.ensureRegistered(applicationContext)
        return Result.success()
    }

    companion object {
        /** The request the callers enqueue: one run, once the device is online. */
        @JvmStatic
        fun createRequest(): OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(DeviceRegistrationWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()

        /** The same request, under the name the troubleshooting screen uses. */
        @JvmStatic
        fun createWorkRequest(): OneTimeWorkRequest = createRequest()
    }
}
