/*
 * An AppLifecycleTracker whose attach leaves the preference fragment untouched.
 */
package app.prefs5

import android.preference.PreferenceFragment

class EmptyFragmentCallback : AppLifecycleTracker {
    override fun attach(fragment: PreferenceFragment) {}
}
