/*
 * Reports whether the app's notifications are enabled, judged by the first system channel whose id
 * begins with one of two decoded prefixes.
 */
package app.lookup

import android.app.NotificationChannel
import android.app.NotificationManager
import app.incident.ui2.DefaultSupplier
import app.strings.TextDecoder

open class ChannelEnabledChecker(
    private val notificationManager: NotificationManager
) : DefaultSupplier<Boolean> {

    override fun invoke(input: Unit): Boolean {
        val channel = findRelevantChannel()

        // If no channel matches, the result is true. It is false only when a matching channel
        // exists and its importance is IMPORTANCE_NONE.
        return !(channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE)
    }

    // First channel whose id starts with one of the known prefixes
    private fun findRelevantChannel(): NotificationChannel? {
        val channelIds = listOf(TextDecoder.decode("jZFu"), TextDecoder.decode("jZF8"))
        return notificationManager.notificationChannels.firstOrNull { notificationChannel ->
            channelIds.any { notificationChannel.id.startsWith(it) }
        }
    }
}
