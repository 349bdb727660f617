/*
 * Loads data from the sync use case and hands the collected data to store.renameItem together with
 * the page id and section taken from the PageKey.
 */
package app.pages2

import app.cache6.DataSource
import app.incident.ui2.SyncTask
import app.lifecycle.flow.collectResult as collect
import app.providers.SyncUseCase

class PageFetcher(
    private val source: SyncUseCase,
    private val store: DataSource,
) : SyncTask {

    data class PageKey(val pageId: String, val section: String)

    suspend fun fetch(key: PageKey) =
        source.load().collect { data ->
            store.renameItem(data, key.pageId, key.section)
        }
}
