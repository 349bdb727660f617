/*
 * Forwards report queries to the primary EventSource, each on the injected dispatcher
 * (Dispatchers.Default by default), and returns its result unchanged. Range queries and range
 * counts share a roster, a Joda time window and paging, while the timestamp lookup takes java.time
 * bounds plus id and type filters.
 */
package app.repository

import app.link.Endpoint
import app.oncalls.EventSource
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

// ReportQueries implementation that runs every query on the given dispatcher.
class ScheduleRepository constructor(
    private val store: EventSource,
    private val fallbackStore: EventSource,

    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ReportQueries {

    override suspend fun queryInRange(
        endpoint: Endpoint,
        rosterId: String,
        since: DateTime,
        until: DateTime,
        offset: Int,
        limit: Int) = withContext(dispatcher) {
        // offset and limit are passed by name, so a reordered EventSource signature cannot
        // silently swap them.
        store.fetchInRange(endpoint, rosterId, since, until, offset = offset, limit = limit)
    }

    override suspend fun countInRange(
        endpoint: Endpoint,
        rosterId: String,
        since: DateTime,
        until: DateTime,
        offset: Int,
        limit: Int
    ) = withContext(dispatcher) {
        // Passes the same paging arguments as queryInRange, so a count and a query made with equal
        // inputs cover the same window.
        store.fetchCountInRange(endpoint, rosterId, since, until, offset = offset, limit = limit)
    }

    override suspend fun queryByTimestamps(
        endpoint: Endpoint,
        resultIds: List<String>,
        resultTypes: List<String>,
        since: OffsetDateTime,
        until: OffsetDateTime,
        rosterId: String
    ) = withContext(dispatcher) {
        store.fetchByTimestamps(endpoint, resultIds, resultTypes, since, until, rosterId)
    }
}
