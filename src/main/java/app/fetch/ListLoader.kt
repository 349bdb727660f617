/*
 * Maps a bundle's primary and secondary items through the mapper, then passes both parameter lists
 * and a session token to the page cache reader's fetch.
 */
package app.fetch

import app.auth.session.SessionGuard
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.collectResult
import app.pagecache.PageCacheReader as ListSource
import enums.Mapper
import mapping.ItemsBundle

/** ListLoader expresses list orchestration as: load → map the bundle's items → fetch. */
class ListLoader(
    private val dataSource: ListSource,
    private val fetcher: SessionGuard,
    private val mapper: Mapper<Any?, Any?>
) : SyncTask {

    /**
     * Requests the token first; collectResult hands it to fetchItems, whose Result becomes this
     * call's result.
     */
    suspend fun load(items: ItemsBundle): Result<Unit> {
        return fetcher.execute(Unit).collectResult { token ->
            fetchItems(token, items)
        }
    }

    private suspend fun fetchItems(token: String, items: ItemsBundle): Result<Unit> {
        val primaryParams = items.primaryItems.map { mapper.map(it) }
        val secondaryParams = items.secondaryItems.map { mapper.map(it) }
        // The value fetch returns is wrapped in Success directly, so this step builds no failure
        // result itself.
        return Result.Success(dataSource.fetch(token, primaryParams, secondaryParams))
    }
}
