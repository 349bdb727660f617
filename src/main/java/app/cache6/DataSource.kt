package app.cache6

import app.expiry.CacheApi
import app.incident.RemoteDataSource
import app.incident.mapping.PageMapping
import app.lifecycle.flow.Result
import app.link.Endpoint
import kotlinx.coroutines.flow.Flow

/**
 * The incidents as the use cases of app/pages and app/pages2 reach them: every incident call of
 * [RemoteDataSource], plus the incidents kept in the cache by id (app.identifier.Identifier, as
 * CachedFetcher loads them).
 */
interface DataSource : RemoteDataSource {
    /** The cached incident [key], loaded again when [force] is set or the cached value is rejected. */
    suspend fun refreshData(key: String, force: Boolean): Any?

    /**
     * The values of incident [query] as the cache stores them; each call starts a check or load,
     * forced when [includeArchived] is set.
     */
    fun observeStages(query: String, includeArchived: Boolean): Flow<Any?>

    /** Loads incident [pageId] again for the given reason, replacing the cached value. */
    suspend fun remove(pageId: String, policy: CacheApi.ReadPolicy): Any?

    /**
     * Saves an escalation policy picked for incident [incidentId] (app.pages.PageSyncer): sends
     * [mapping]'s incident update through [endpoint].
     */
    suspend fun savePage(endpoint: Endpoint, incidentId: String, mapping: PageMapping): Result<Unit> =
        sendReport(endpoint, incidentId, mapping.toIncidentUpdate())
}
