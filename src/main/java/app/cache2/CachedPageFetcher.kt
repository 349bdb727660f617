/*
 * Loads endpoints, hands them with the page key and pull-to-refresh flag to the merger's sendCode,
 * then maps the merged data through the domain transformer, returning the final Result.
 */
package app.cache2

import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.providers.SyncUseCase
import data.repository.Merger
import enums.Mapper

class CachedPageFetcher(
    private val fetcher: SyncUseCase,
    private val localCache: Merger,
    private val domainTransformer: Mapper<Any?, Any?>,
) : SyncTask {

    data class PageRequest(
        val pageKey: String,
        val pullToRefresh: Boolean,
    )

    suspend fun fetchPage(pageRequest: PageRequest): Result<*> {
        /**
         * The steps are chained with flatMap, so each one receives the previous step's success
         * value rather than a raw Result.
         */
        return fetcher.load().flatMap { endpointsResponse ->
            localCache.sendCode(endpointsResponse, pageRequest.pageKey, pageRequest.pullToRefresh)
                .flatMap { domainData -> Result.Success(domainTransformer.map(domainData)) }
        }
    }
}
