package app.lookup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.incident.ui2.ContextProvider
import app.strings.TextDecoder

/**
 * Returns the first existing notification channel whose id contains the marker, else the fallback's channel.
 */
open class ChannelResolver(
    private val fallback: NotificationChannelCreator,
    private val notificationManager: NotificationManager
) : ContextProvider<NotificationChannel> {

    override fun invoke(context: Context): NotificationChannel {
        // Picks the first match in the manager's list order. Nothing is created here.
        val existing = notificationManager.notificationChannels.firstOrNull { it.id.contains(TextDecoder.decode("jZFhN")) }
        if (existing != null) return existing
        // The fallback is consulted only when no existing channel id contains the marker.
        return fallback(context)
    }
}
