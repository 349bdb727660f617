/*
 * Fetches an account by page id, maps it to an OnCallRequest and passes it to CacheRefresher.
 */
package account.sync

import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.model8.OnCallRequest
import enums.Mapper

class PageLoader(
    private val remoteFetcher: AccountLoader,
    private val mapper: Mapper<Any?, Any?>,
    private val pageRefresher: CacheRefresher
) : SyncTask {

    suspend fun loadPage(request: LoadRequest): Result<Unit> {
        val result = remoteFetcher.load(AccountLoader.LoadParams(request.pageId))
        // A failed load is returned as is, so nothing is mapped or saved.
        val value = when (result) {
            is Result.Failure -> return result
            is Result.Success -> result.value
        }
        // A mapper result that is not an OnCallRequest makes this cast throw.
        val account = mapper.map(value) as OnCallRequest
        pageRefresher.refreshPage(CacheRefresher.RefreshRequest(account))
        return Result.Success(Unit)
    }

    data class LoadRequest(val pageId: String)
}
