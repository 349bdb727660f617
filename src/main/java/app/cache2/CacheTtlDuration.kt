/*
 * Reads the incident-details refresh cache TTL from the number fetcher as a Duration in seconds,
 * falling back to 120 seconds when the fetched value is zero or negative or the fetch fails.
 */
package app.cache2

import app.factory3.NumberFetcher
import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.remoteconfig.ResourceKey
import app.util.LogRouter
import java.time.Duration

class CacheTtlDuration(private val numberFetcher: NumberFetcher) : CountTask {

    suspend fun fetchTtl(params: Unit): Duration {
        // A failure's throwable, if any, is logged before the fallback; for example, a fetched 30
        // gives 30 seconds and 0 gives 120.
        return when (val result = numberFetcher.aggregateInt(NumberFetcher.Params(ResourceKey.INCIDENT_DETAILS_REFRESH_CACHE_TTL))) {
            is Result.Success -> result.data
                .takeIf { it > 0 }
                ?.let { Duration.ofSeconds(it.toLong()) }
                ?: Duration.ofSeconds(CACHE_SIZE)
            is Result.Failure -> result.error.throwable?.let { LogRouter.logError(it) }
                .let { Duration.ofSeconds(CACHE_SIZE) }
        }
    }

    companion object {
        // Seconds used when the fetched value is not positive or could not be fetched
        private const val CACHE_SIZE = 120L
    }
}
