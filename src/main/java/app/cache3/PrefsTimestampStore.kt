/*
 * Keeps sync bookkeeping times as longs in SharedPreferences, each under a key produced by
 * TextDecoder on every call; reads fall back to 0 when nothing is stored.
 */
package app.cache3

import android.content.SharedPreferences
import app.prefs.StateCache
import app.strings.TextDecoder

class PrefsTimestampStore(
    private val prefs: SharedPreferences,
) : StateCache {

    override fun getLastSync(): Long {
        return prefs.getLong(TextDecoder.decode("jRJj"), 0L)
    }

    override fun setLastSync(value: Long) {
        // apply() writes to disk asynchronously, so a failed write is not reported to the caller.
        prefs.edit().putLong(TextDecoder.decode("jRJc"), value).apply()
    }

    override fun setLastAttempt(value: Long) {
        prefs.edit().putLong(TextDecoder.decode("jRJq"), value).apply()
    }

    override fun clear() {
        // Removes every key in these preferences, not only the ones this class writes.
        prefs.edit().clear().apply()
    }

    override fun getLastAttempt(): Long {
        return prefs.getLong(TextDecoder.decode("jRJZ"), 0L)
    }

    override fun getNextSync(): Long {
        return prefs.getLong(TextDecoder.decode("jRJR"), 0L)
    }

    override fun setNextSync(value: Long) {
        prefs.edit().putLong(TextDecoder.decode("jRJL"), value).apply()
    }

    companion object
}
