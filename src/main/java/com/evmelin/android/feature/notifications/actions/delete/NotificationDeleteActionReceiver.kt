package com.evmelin.android.feature.notifications.actions.delete

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import gateway.Coordinator
import injection.InjectorHelper

/**
 * Told when the user dismisses an alert whose sound the alarm-stream override plays (GCMIntentService
 * sets it as the notification's delete intent): the override ends at once instead of when its reset
 * comes due (Coordinator.onVolumeReset, with the time of the dismissal).
 */
class NotificationDeleteActionReceiver : BroadcastReceiver() {

    @JvmField
    var coordinator: Coordinator? = null

    override fun onReceive(context: Context, intent: Intent) {
        InjectorHelper.injectReceiver(this, context)
        coordinator?.onVolumeReset(System.currentTimeMillis().toString())
    }

    companion object {
        fun createDeleteIntent(context: Context): PendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, NotificationDeleteActionReceiver::class.java),
                PendingIntent.FLAG_IMMUTABLE,
            )
    }
}
