/*
 * Declares itself a Fetcher, built from an executor, logger, cache config and disk store, all kept
 * private.
 */
package app.fetch2

import app.fetch.Fetcher
import app.logging.Logger2
import java.util.concurrent.ExecutorService

internal class FetchWorker(
    private val executor: ExecutorService,
    private val logger: Logger2,
    private val cacheConfig: CacheConfig,
    private val diskStore: DiskStore
) : Fetcher {
}
