/*
 * Removes a page's cache entry by its id, passing the FAILED read policy to the cache.
 */
package app.pages2

import app.cache6.DataSource
import app.expiry.CacheApi

class PageRemover(
    private val cache: DataSource
) {

    data class PageRemoveKey(val pageId: String)

    suspend fun removePage(key: PageRemoveKey) {
        cache.remove(key.pageId, CacheApi.ReadPolicy.FAILED)
    }
}
