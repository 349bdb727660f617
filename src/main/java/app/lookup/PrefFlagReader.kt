package app.lookup

import android.content.SharedPreferences
import app.incident.actions3.PrefKey
import app.incident.ui2.DefaultSupplier

/**
 * Reads a boolean preference flag, false when unset.
 */
open class PrefFlagReader(
    private val prefs: SharedPreferences
) : DefaultSupplier<Boolean> {
    /**
     * A missing key reads as false, so the flag is off until it is written.
     */
    override fun invoke(input: Unit): Boolean = prefs.getBoolean(PrefKey.FLAG_ENABLED.toString(), false)
}
