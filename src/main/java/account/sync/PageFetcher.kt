/*
 * Loads the account state and syncs its thumbnail, used as the key, with the requested page id.
 */
package account.sync

import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.andThen

class PageFetcher(
    private val pageLoader: AccountStateLoader,
    private val syncer: PageSyncer
) : SyncTask {
    suspend fun fetchPage(request: FetchRequest): Result<Unit> {
        return pageLoader().andThen { item ->
            item.thumbnail?.let { syncer.syncPage(PageSyncer.SyncRequest(it, request.pageId)) }
            Result.Success(Unit)
        }
    }

    data class FetchRequest(val pageId: String)
}
