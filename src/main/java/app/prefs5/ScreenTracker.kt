package app.prefs5

import android.preference.PreferenceFragment

/**
 * Told about a settings screen (a PreferenceFragment) when it is shown.
 */
interface ScreenTracker {
    fun attach(fragment: PreferenceFragment)
}
