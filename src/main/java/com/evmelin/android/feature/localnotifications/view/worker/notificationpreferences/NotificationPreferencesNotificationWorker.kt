/*
 * Ties the shared reminder worker to the notification preferences reminder: the base class's
 * doWork runs the given ActivityCheckFlow and, on a passing probe, posts this spec and then calls
 * markShown.
 */
package com.evmelin.android.feature.localnotifications.view.worker.notificationpreferences

import android.content.Context
import androidx.work.WorkerParameters
import app.notification2.NotificationFactory
import app.notification3.NotificationPoster
import com.evmelin.android.feature.localnotifications.view.worker.LocalNotificationWorker
import flow.ActivityCheckFlow
import preferences.FlagStore

/**
 * Reminds the user to set up notification preferences; flag two marks it shown (ActivityCheckFlow
 * reads it).
 */
class NotificationPreferencesNotificationWorker(
    context: Context,
    workerParameters: WorkerParameters,
    check: ActivityCheckFlow,
    private val flags: FlagStore,
    poster: NotificationPoster,
) : LocalNotificationWorker(context, workerParameters, check, poster) {

    /**
     * Fixed for this worker class; doWork posts it only when the check's probe succeeds.
     */
    override val spec: NotificationPoster.NotificationSpec = NotificationFactory.NotificationPreferences

    override fun markShown() {
        // Runs after the notification is posted; a check that fails to run leads to a retry
        // instead, and then this flag stays unset.
        flags.setFlagTwo(true)
    }
}
