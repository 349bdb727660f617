/*
 * Stores a status code and per-state strings in SharedPreferences. Only states 4 and 6 map to a
 * key; for any other state saveValue only logs, while containsValue returns false, removeValue
 * does nothing and getValue returns null. saveValue, removeValue and saveCode return Unit through
 * their Any? result.
 */
package app.settings2

import android.content.SharedPreferences
import app.incident.actions3.PrefKey
import app.strings.TextDecoder
import app.util.LogRouter

class SettingsStatusStore(
    private val prefs: SharedPreferences,
) : EventStore {

    override suspend fun getStoredCode(): Any? {
        // Returns 0 when no code has been saved.
        return prefs.getInt(PrefKey.storedCode.toString(), 0)
    }

    override suspend fun saveValue(state: Int, value: String): Any? {
        val key = keyFor(state)
        if (key != null) {
            prefs.edit().putString(key, value).apply()
        } else {
            // The log action is built, then invoked.
            val logAction: () -> Unit = { logUnknownState(state) }
            logAction()
        }
        return Unit
    }

    override suspend fun containsValue(state: Int): Any? {
        val key = keyFor(state)
        // A mapped key counts only once written; unmapped states report false without reading
        // preferences.
        return if (key != null) prefs.contains(key) else false
    }

    override suspend fun removeValue(state: Int): Any? {
        val key = keyFor(state)
        if (key != null) {
            prefs.edit().remove(key).apply()
        }
        return Unit
    }

    override suspend fun saveCode(state: Int): Any? {
        prefs.edit().putInt(PrefKey.storedCode.toString(), state).apply()
        return Unit
    }

    override suspend fun getValue(state: Int): String? {
        val key = keyFor(state)
        if (key != null) {
            return prefs.getString(key, null)
        }
        return null
    }

    // Only states 4 and 6 have a preference key.
    private fun keyFor(state: Int): String? {
        return when (state) {
            4 -> PrefKey.codeFour.toString()
            6 -> PrefKey.codeSix.toString()
            else -> null
        }
    }

    private fun logUnknownState(state: Int) {
        // The state number is appended so the log shows which value had no key.
        val message = TextDecoder.decode("jRHj") + state
        LogRouter.logEvent(TextDecoder.decode("jRHc"), message)
    }
}
