package app.cache4

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.incidents.labels.IncidentSource
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import enums.Mapper
import kotlinx.coroutines.flow.firstOrNull
import app.strings.caQMZ7

/**
 * A [FlagStore] implementation backed by `DataStore Preferences`.
 *
 * @param dataStore `DataStore Preferences` to use for reading and writing the preferences.
 * @param keyResolver [Mapper] for determining a prefix for the preference keys
 */
internal class PreferenceFlagStore(
    private val dataStore: DataStore<Preferences>,
    private val keyResolver: Mapper<IncidentSource, String>,
) : FlagStore {

    /**
     * Key resolution sits inside the try, so a failing keyResolver is also returned as a
     * Result.Error rather than thrown.
     */
    override suspend fun setFlag(source: IncidentSource, key: String): Result<Unit> = try {
        val prefsKey = key.toPreferencesKey(source)

        // Setting only ever writes true; this store never clears a flag.
        dataStore.edit { preferences ->
            preferences[prefsKey] = true
        }
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(Failure.ExceptionBase(e))
    }

    override suspend fun getFlag(source: IncidentSource, key: String): Result<Boolean> {
        val prefsKey = key.toPreferencesKey(source)

        // An empty data flow gives null from firstOrNull, and an absent key gives null from get;
        // both read as false.
        return dataStore.data
            .firstOrNull()
            .let { prefs -> prefs?.get(prefsKey) ?: false }
            .let { flag -> Result.Success(flag) }
    }

    /**
     * Convert a [String] to a [Preferences.Key] of [Boolean].
     *
     * @param source used to resolve the prefix of the key
     * @return [Preferences.Key] of [Boolean] for the prefixed key
     */
    private fun String.toPreferencesKey(source: IncidentSource): Preferences.Key<Boolean> {
        // The full key is the resolved root, a fixed separator, then this key, so equal keys under
        // different sources stay distinct.
        val rootKey = keyResolver.map(source)
        val fullKey = rootKey.prefixKey(this)
        return booleanPreferencesKey(fullKey)
    }

    /**
     * Append the given [key] to `this` root key, separated by a fixed separator.
     * If the [key] is `null` `this` root key is returned unchanged.
     *
     * @param key appended to `this` root key
     */
    private fun String.prefixKey(key: String?): String =
        key?.let { "$this${caQMZ7.fwH5g0("jZqq")}$it" } ?: this
}
