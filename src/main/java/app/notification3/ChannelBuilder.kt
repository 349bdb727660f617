package app.notification3

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * The system's notification calls, behind an interface so they can be swapped (AndroidNotificationApi
 * makes the real ones).
 */
interface ChannelBuilder {
    fun createChannel(
        channelId: String,
        name: String,
        description: String,
        notificationImportance: Int
    ): NotificationChannel

    fun getNotificationManager(context: Context): NotificationManager

    fun createNotificationBuilder(context: Context, channel: String): NotificationCompat.Builder
}
