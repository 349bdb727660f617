/*
 * Returns the system default notification sound, or the default alarm sound when that is missing,
 * or null. Only the null case records a fallback analytics event.
 */
package app.lookup

import android.media.RingtoneManager
import android.net.Uri
import app.incident.ui2.DefaultSupplier
import app.strings.TextDecoder
import app.util.Analytics

/**
 * Chooses default notification sound, falling back to alarm if needed.
 */
open class DefaultSoundSupplier : DefaultSupplier<Uri?> {

    override fun invoke(input: Unit): Uri? {
        val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        if (notification != null) return notification
        val alarm = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        if (alarm != null) return alarm
        // This runs only when neither default URI exists, so callers must handle a null sound.
        Analytics.track(
            Analytics.AnalyticsEvent.TRACK,
            Analytics.AnalyticsScreen.SETTINGS,
            Analytics.AnalyticsAction.FALLBACK,
            TextDecoder.decode("jZFl")
        )
        return null
    }
}
