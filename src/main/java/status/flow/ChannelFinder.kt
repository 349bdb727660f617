package status.flow

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import app.strings.TextDecoder

/**
 * Finds the existing notification channel whose system settings hold a notification setting
 * (do-not-disturb override, bubbles, critical alerts, vibration): the app's alerts channel, found
 * by the id marker ChannelResolver uses. Nothing is created here; null when no channel matches,
 * or when the platform has no such per-channel setting (bubbles before Android 10).
 */
class ChannelFinder(private val notificationManager: NotificationManager) {

    class Query(val kind: Kind) {
        enum class Kind { DO_NOT_DISTURB, BUBBLES, CRITICAL_NOTIFICATIONS, VIBRATIONS }
    }

    fun find(query: Query): NotificationChannel? {
        if (query.kind == Query.Kind.BUBBLES && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null
        return notificationManager.notificationChannels.firstOrNull { it.id.contains(TextDecoder.decode("jZFhN")) }
    }
}
