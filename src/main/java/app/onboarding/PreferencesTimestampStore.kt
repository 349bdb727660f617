/*
 * Saves a timestamp under the TIMESTAMP key; commit() writes synchronously, and its success
 * becomes the predicate result.
 */
package app.onboarding

import android.content.SharedPreferences
import app.incident.actions3.PrefKey

internal class PreferencesTimestampStore(
    private val preferences: SharedPreferences
) : LongPredicate {

    override fun test(timestamp: Long) = preferences.edit().putLong(
        PrefKey.TIMESTAMP.toString(),
        timestamp
    ).commit()
}
