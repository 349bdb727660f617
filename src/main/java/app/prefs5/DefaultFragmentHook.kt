/*
 * A ScreenTracker whose attach ignores the given preference fragment entirely.
 */
package app.prefs5

import android.preference.PreferenceFragment

class DefaultFragmentHook : ScreenTracker {
    override fun attach(fragment: PreferenceFragment) {}
}
