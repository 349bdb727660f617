/*
 * Stores named flags as string sets in a Preferences DataStore, keyed by a decoded prefix plus the
 * flag name. Reads take the first emitted snapshot; updates load the stored set, add the new
 * values and write the union back in an edit. Both run on the injected dispatcher.
 */
package app.cache8

import kotlinx.coroutines.Dispatchers
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.strings.TextDecoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result

class PageCache(
    private val database: DataStore<Preferences>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : FeatureStore {

    companion object {}

    override suspend fun fetchFlag(name: String): Result<List<String>> = withContext(dispatcher) {
        val key = prefixKey(name)
        val stored = loadEntries(key)
        val list = stored.toList()
        Result.Success(list)
    }

    override suspend fun updateFlag(name: String, values: List<String>): Result<Unit> = withContext(dispatcher) {
        val ds = prefixKey(name)
        // Set union keeps each value once and never drops stored entries.
        val updated = loadEntries(ds) + values

        try {
            database.edit { prefs ->
                prefs[stringSetPreferencesKey(ds)] = updated
            }
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(Failure.ExceptionBase(e))
        }
    }

    private suspend fun loadEntries(ds: String): Set<String> {
        // An empty data flow or a missing key both give an empty set, so an unknown flag reads as
        // an empty list.
        val prefs: Preferences? = database.data.firstOrNull()
        return prefs
            ?.let { it[stringSetPreferencesKey(ds)] }
            ?: emptySet()
    }

    private fun prefixKey(base: String): String =
        TextDecoder.decode("jOkL") + base
}
