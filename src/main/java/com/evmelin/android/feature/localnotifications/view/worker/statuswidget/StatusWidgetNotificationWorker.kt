/*
 * Ties the shared reminder worker to the status widget reminder: the base class's doWork runs the
 * given QuotaCheckFlow and, when it passes, posts this spec and then calls markShown.
 */
package com.evmelin.android.feature.localnotifications.view.worker.statuswidget

import android.content.Context
import androidx.work.WorkerParameters
import app.notification2.NotificationFactory
import app.notification3.NotificationPoster
import com.evmelin.android.feature.localnotifications.view.worker.LocalNotificationWorker
import flow.QuotaCheckFlow
import preferences.FlagStore

/**
 * Reminds the user of the status widget; flag three marks it shown (QuotaCheckFlow reads it).
 */
class StatusWidgetNotificationWorker(
    context: Context,
    workerParameters: WorkerParameters,
    check: QuotaCheckFlow,
    private val flags: FlagStore,
    poster: NotificationPoster,
) : LocalNotificationWorker(context, workerParameters, check, poster) {

    /**
     * Fixed for this worker class; doWork posts it only when the check's probe succeeds.
     */
    override val spec: NotificationPoster.NotificationSpec = NotificationFactory.StatusWidget

    override fun markShown() {
        // doWork calls this right after posting, so the flag is set only after a passing check.
        flags.setFlagThree(true)
    }
}
