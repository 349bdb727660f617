/*
 * Reads one boolean flag from SharedPreferences, and a missing entry counts as false.
 */
package app.prefs4

import android.content.SharedPreferences
import app.incident.actions3.PrefKey

class PrefsFlagStore(
    private val prefs: SharedPreferences
) : FlagStore {
    override fun isFlagSet(): Boolean =
        prefs.getBoolean(PrefKey.FLAG_ENABLED.toString(), false)
}
