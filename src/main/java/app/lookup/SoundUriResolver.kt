/*
 * Resolves the notification sound URI and persists a choice on the first call. While the
 * initialized flag is unset, it stores the urgent channel's sound, or the default supplier's,
 * together with the flag, and tracks that choice. Every call then parses the stored string or asks
 * the default supplier.
 */
package app.lookup

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import app.incident.actions3.PrefKey
import app.incident.ui2.ContextProvider
import app.strings.TextDecoder
import app.util.Analytics
import app.util.NotificationHelper
import com.segment.analytics.Properties

/**
 * Resolves sound URI with preference persistence and default supplier fallback.
 */
open class SoundUriResolver(
    private val prefs: SharedPreferences,
    private val defaultSupplier: DefaultSoundSupplier
) : ContextProvider<Uri?> {

    override fun invoke(context: Context): Uri? {
        // On first use, store the channel's current sound so later reads come from preferences.
        if (!prefs.getBoolean(PrefKey.NOTIFICATION_SOUND_INITIALIZED.toString(), false)) {
            // A null choice is stored as a null string, which SharedPreferences treats as removing
            // the key. Later reads therefore fall through to the default supplier.
            val chosen = channelSound(context)
            val editor = prefs.edit()
            editor.putString(PrefKey.NOTIFICATION_SOUND_URI.toString(), chosen?.toString())
            editor.putBoolean(PrefKey.NOTIFICATION_SOUND_INITIALIZED.toString(), true)
            // Both keys go in one synchronous commit, so the flag is never saved without the URI.
            editor.commit()
            val properties = Properties().putValue(Analytics.AnalyticsProperty.SOUND_URI.key(), chosen?.toString())
            Analytics.track(
                Analytics.AnalyticsEvent.TRACK,
                Analytics.AnalyticsScreen.SETTINGS,
                Analytics.AnalyticsAction.SET_DEFAULT,
                TextDecoder.decode("jZFhy"),
                props = properties
            )
        }
        val stored = prefs.getString(PrefKey.NOTIFICATION_SOUND_URI.toString(), null)
        if (stored != null) return Uri.parse(stored)
        // This is reached whenever nothing is stored, and the supplier is consulted again on each
        // call.
        return defaultSupplier()
    }

    private fun channelSound(context: Context): Uri? {
        val ch = NotificationHelper.findUrgentChannel(context)
        // The channel result is null when no urgent channel exists or it has no sound, and either
        // way the default supplier decides.
        return ch?.sound ?: defaultSupplier()
    }
}
