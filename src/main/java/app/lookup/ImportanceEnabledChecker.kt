/*
 * Resolves a channel for the given context and returns false only when its importance is
 * IMPORTANCE_NONE, otherwise true.
 */
package app.lookup

import android.app.NotificationManager
import android.content.Context
import app.incident.ui2.ContextProvider

open class ImportanceEnabledChecker(
    private val channelSource: ChannelResolver
) : ContextProvider<Boolean> {

    override fun invoke(context: Context): Boolean {
        val notificationChannel = channelSource(context)
        if (notificationChannel.importance == NotificationManager.IMPORTANCE_NONE) return false
        return true
    }
}
