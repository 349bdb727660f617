package app.prefs5

import android.preference.PreferenceFragment

/**
 * Told about a settings screen (a PreferenceFragment) when it is shown, for the app's lifecycle
 * tracking.
 */
interface AppLifecycleTracker {
    fun attach(fragment: PreferenceFragment)
}
