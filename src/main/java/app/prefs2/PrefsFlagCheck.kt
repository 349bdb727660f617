/*
 * Reads one boolean flag from SharedPreferences under a key from TextDecoder, defaulting to false.
 */
package app.prefs2

import android.content.SharedPreferences
import app.incident.ui2.DefaultSupplier
import app.strings.TextDecoder

class PrefsFlagCheck(
    private val prefs: SharedPreferences,
) : DefaultSupplier<Boolean> {
    override fun invoke(arg: Unit): Boolean {
        return prefs.getBoolean(TextDecoder.decode("jZtc"), false)
    }
}
