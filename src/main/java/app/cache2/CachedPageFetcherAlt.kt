/*
 * Runs the same pipeline as CachedPageFetcher but calls the merger's resendCode instead of
 * sendCode, then maps the merged data through the domain transformer and returns the final Result.
 */
package app.cache2

import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.providers.SyncUseCase
import data.repository.Merger
import enums.Mapper

class CachedPageFetcherAlt(
    private val fetcher: SyncUseCase,
    private val localCache: Merger,
    private val domainTransformer: Mapper<Any?, Any?>,
) : SyncTask {

    data class PageRequestAlt(
        val pageKey: String,
        val pullToRefresh: Boolean,
    )

    suspend fun fetchPage(pageRequest: PageRequestAlt): Result<*> {
        /**
         * The flatMap chaining means the transformer sees only resendCode's success value, never
         * the endpoints response directly.
         */
        return fetcher.load().flatMap { endpointsResponse ->
            localCache.resendCode(endpointsResponse, pageRequest.pageKey, pageRequest.pullToRefresh)
                .flatMap { domainData -> Result.Success(domainTransformer.map(domainData)) }
        }
    }
}
