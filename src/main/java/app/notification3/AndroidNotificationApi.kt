/*
 * Implements ChannelBuilder on the Android framework. It builds a NotificationChannel that carries
 * a description, fetches the system NotificationManager, and starts a compat notification builder
 * bound to a channel id.
 */
package app.notification3

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.strings.caQMZ7

class AndroidNotificationApi : ChannelBuilder {

    override fun createChannel(
        channelId: String,
        name: String,
        description: String,
        notificationImportance: Int
    ): NotificationChannel {
        return NotificationChannel(channelId, name, notificationImportance).apply {
            setDescription(description)
        }
    }

    override fun getNotificationManager(context: Context): NotificationManager {
        // The cast throws if the service lookup returns null, so callers never receive a null
        // manager.
        return context.getSystemService(NotificationManager::class.java) as NotificationManager
    }

    override fun createNotificationBuilder(context: Context, channel: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channel)
    }
}
