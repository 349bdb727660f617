/*
 * Reads and writes permission flags in SharedPreferences. Each key is a decoded prefix followed by
 * the caller's code or key.
 */
package app.prefs3

import android.content.SharedPreferences
import app.strings.TextDecoder

class SharedPreferencesStore(
    private val prefs: SharedPreferences
) : PermissionPreferences {

    // True while nothing has been stored under this code yet.
    override fun isAbsent(code: String): Boolean {
        var flag = true
        // Only the key's presence is checked, not its stored value.
        if (prefs.contains(TextDecoder.decode("jZac") + code)) flag = false
        return flag
    }

    override fun putFlag(key: String, value: Boolean) {
        // apply() updates memory at once and writes to disk in the background.
        prefs.edit().putBoolean(TextDecoder.decode("jZaZ") + key, value).apply()
    }

    companion object
}
