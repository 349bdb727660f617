package app.storage

import android.content.SharedPreferences

/**
 * The [PreferenceStorage] kept in the given SharedPreferences.
 */
class SharedPrefsStorage(private val preferences: SharedPreferences) : PreferenceStorage
