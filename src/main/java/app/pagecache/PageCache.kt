/*
 * Caches pages in a preferences-backed persistent store and exposes them as flows. Each key has
 * two entries, a title and a body. The title and body flows each read one of those entries from
 * every preferences snapshot and parse the stored string into a page list through the injected
 * mapper. Writes go through the persistent cache with a writer that sets both entries for a key.
 */
package app.pagecache

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import enums.Mapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageCache(
    context: Context,
    private val parser: Mapper<String, List<Page>>
) : BaseClient<List<Page>>() {
    private val storage = PersistentCache(context)

    class PageTitleFlow(
        private val upstream: Flow<Preferences>,
        private val key: String,
        private val client: PageCache
    ) : Flow<List<Page>?> {
        // Each preferences snapshot from upstream is forwarded to a collector that maps it to
        // pages for this key.
        override suspend fun collect(collector: FlowCollector<List<Page>?>) =
            upstream.collect(PageTitleCollector(collector, key, client))

        class PageTitleCollector(
            private val collector: FlowCollector<List<Page>?>,
            private val key: String,
            private val client: PageCache
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // Stored value is parsed into pages; a missing entry emits null.
                collector.emit(value[PageKeys.title.create(key)]?.let { client.parser.map(it) })
            }
        }

    }

    override fun findByKeyFlow(id: String): Flow<List<Page>?> {
        return PageTitleFlow(storage.store.data, id, this)
    }

    class PageBodyFlow(
        private val upstream: Flow<Preferences>,
        private val key: String,
        private val client: PageCache
    ) : Flow<List<Page>?> {
        override suspend fun collect(collector: FlowCollector<List<Page>?>) =
            upstream.collect(PageBodyCollector(collector, key, client))

        class PageBodyCollector(
            private val collector: FlowCollector<List<Page>?>,
            private val key: String,
            private val client: PageCache
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // Works like the title collector but reads the body entry, so a missing body emits
                // null.
                collector.emit(value[PageKeys.body.create(key)]?.let { client.parser.map(it) })
            }
        }

    }

    override fun findByKeyBodyFlow(key: String): Flow<List<Page>?> {
        return PageBodyFlow(storage.store.data, key, this)
    }

    /**
     * Sets the title and body entries for one key in a single edit.
     */
    class PagePrefsWriter(private val key: String, private val title: String, private val body: String) {
        fun write(prefs: MutablePreferences) {
            prefs[PageKeys.title.create(key)] = title
            prefs[PageKeys.body.create(key)] = body
        }
    }

    override fun save(data: List<Page>) {
    }

    /**
     * Only the first page's title and body are stored under the key, and an empty list throws
     * IndexOutOfBoundsException.
     */
    override fun save(data: List<Page>, key: String) {
        storage.set(
            key,
            PagePrefsWriter(key, data[0].title, data[0].body),
            "setPage"
        )
    }

}
