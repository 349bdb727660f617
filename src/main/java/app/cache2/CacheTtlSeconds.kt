/*
 * Reads the incident cache TTL in seconds as a plain Int, returning 6 when the fetched value is
 * not positive or the fetch fails, after logging any throwable the failure carries.
 */
package app.cache2

import app.factory3.NumberFetcher
import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.remoteconfig.ResourceKey
import app.util.LogRouter

class CacheTtlSeconds(private val numberFetcher: NumberFetcher) : CountTask {

    suspend fun fetchTtl(params: Unit): Int {
        return when (val result = numberFetcher.aggregateInt(NumberFetcher.Params(ResourceKey.INCIDENT_CACHE_TTL_SECONDS))) {
            is Result.Success -> result.data.takeIf { it > 0 } ?: CACHE_SIZE
            is Result.Failure -> result.error.throwable?.let { LogRouter.logError(it) }
                .let { CACHE_SIZE }
        }
    }

    companion object {
        // Used when the fetched value is not positive or could not be fetched
        private const val CACHE_SIZE = 6
    }
}
