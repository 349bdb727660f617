/*
 * Recreates the app's alert channel each time it is invoked. It first deletes the first existing
 * channel whose id starts with a decoded prefix. It then registers a high-importance, silent
 * channel with lights, vibration and Do Not Disturb bypass, using a localized name and
 * description, and returns it. Android keeps sound, lights and vibration fixed once a channel
 * exists, so a new channel is needed for these values to apply.
 */
package app.lookup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import app.incident.ui2.ContextProvider
import app.strings.TextDecoder
import com.evmelin.android.R

open class NotificationChannelCreator(
    private val notificationManager: NotificationManager
) : ContextProvider<NotificationChannel> {

    override fun invoke(context: Context): NotificationChannel {
        val notificationChannel = findAppChannel()
        if (notificationChannel != null) {
            // Only the first matching channel is removed. When none matches, creation goes ahead
            // without deleting anything.
            notificationManager.deleteNotificationChannel(notificationChannel.id)
        }
        val name = context.getString(R.string.notification_app_channel_name)
        val channel = NotificationChannel(
            TextDecoder.decode("jZFhJ"),
            name,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = context.getString(R.string.notification_app_channel_description)
            // A null sound and null attributes make the channel silent while lights and vibration
            // stay on.
            setSound(null, null)
            enableLights(true)
            enableVibration(true)
            lightColor = Color.GREEN
            setBypassDnd(true)
        }

        notificationManager.createNotificationChannel(channel)
        return channel
    }

    private fun findAppChannel(): NotificationChannel? {
        return notificationManager.notificationChannels.firstOrNull {
            it.id.startsWith(TextDecoder.decode("jZFh7"))
        }
    }
}
