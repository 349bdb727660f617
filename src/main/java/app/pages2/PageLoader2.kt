package app.pages2

import app.cache6.DataSource
import app.incident.ui2.SyncTask
import app.lifecycle.flow.flatMap
import app.providers.SyncUseCase

class PageLoader2(
    private val cache: DataSource,
    private val source: SyncUseCase
) : SyncTask {

    data class PageKey(val key: String)

    /**
     * The cache read receives the endpoint produced by source.load() and the raw key string.
     */
    suspend fun loadPages(key: PageKey) = source.load().flatMap { endpoint ->
        cache.loadSummary(endpoint, key.key)
    }
}
