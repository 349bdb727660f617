package app.pagecache

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.flow3.DataStore
import app.parse.ExternalMode
import app.parse.ParseResult
import enums.Mapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The mode lists of [PageCacheReader] kept in the app's Preferences DataStore: two entries a user
 * key, each the modes' names joined by [joiner] (app.parse.EnumNameJoiner) and read back by
 * [parser] (app.parse.EnumListParser). A ParseResult is enabled while nothing is stored under its
 * entry, i.e. while the full lists are in effect.
 */
class ModeListCache(
    private val store: DataStore,
    private val joiner: Mapper<List<ExternalMode>, String>,
    private val parser: Mapper<String, List<ExternalMode>>
) : PageCacheReader {

    override fun openSource(key: String): Flow<ParseResult> = read(primaryKey(key))

    override fun openSecondary(key: String): Flow<ParseResult> = read(secondaryKey(key))

    /** Every mode, in declaration order. */
    override fun getPrimaryItems(): List<ExternalMode> = ExternalMode.entries.toList()

    override fun getSecondaryItems(): List<ExternalMode> = emptyList()

    override suspend fun fetch(key: String, primary: List<Any?>, secondary: List<Any?>) {
        // Both lists go into the same edit, so a reader never sees one without the other.
        store.edit { prefs ->
            prefs[primaryKey(key)] = joiner.map(primary.map { it as ExternalMode })
            prefs[secondaryKey(key)] = joiner.map(secondary.map { it as ExternalMode })
        }
    }

    private fun read(entry: Preferences.Key<String>): Flow<ParseResult> =
        store.data.map { prefs ->
            val stored = prefs[entry]
            ParseResult(items = stored?.let { parser.map(it) }.orEmpty(), enabled = stored == null)
        }

    private fun primaryKey(key: String) = stringPreferencesKey(PRIMARY_PREFIX + key)

    private fun secondaryKey(key: String) = stringPreferencesKey(SECONDARY_PREFIX + key)

    private companion object {
        const val PRIMARY_PREFIX = "mode_list_primary_"
        const val SECONDARY_PREFIX = "mode_list_secondary_"
    }
}
