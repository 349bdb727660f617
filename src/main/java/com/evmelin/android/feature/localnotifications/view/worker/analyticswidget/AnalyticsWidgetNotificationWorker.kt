/*
 * Ties the shared reminder worker to one reminder: the base class's doWork runs the given
 * AccessCheckFlow and, when it passes, posts this spec and then calls markShown.
 */
package com.evmelin.android.feature.localnotifications.view.worker.analyticswidget

import android.content.Context
import androidx.work.WorkerParameters
import app.notification2.NotificationFactory
import app.notification3.NotificationPoster
import com.evmelin.android.feature.localnotifications.view.worker.LocalNotificationWorker
import flow.AccessCheckFlow
import preferences.FlagStore

/**
 * Reminds the user of the analytics widget; flag one marks it shown (AccessCheckFlow reads it).
 */
class AnalyticsWidgetNotificationWorker(
    context: Context,
    workerParameters: WorkerParameters,
    check: AccessCheckFlow,
    private val flags: FlagStore,
    poster: NotificationPoster,
) : LocalNotificationWorker(context, workerParameters, check, poster) {

    /**
     * Fixed for this worker class; doWork posts it only when the check's probe succeeds.
     */
    override val spec: NotificationPoster.NotificationSpec = NotificationFactory.AnalyticsWidget

    override fun markShown() {
        // doWork calls this right after posting, so the flag is set only once the notification has
        // been handed to the poster.
        flags.setFlagOne(true)
    }
}
