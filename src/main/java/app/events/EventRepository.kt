package app.events

import app.auth.session.PageSyncer
import app.lifecycle.flow.transformResult
import java.time.YearMonth

/**
 * Repository for event operations.
 *
 * Coordinates data retrieval from [EventFetcher]
 * using the ID stored in [PageSyncer].
 */
class EventRepository(
    private val store: PageSyncer,
    private val fetcher: EventFetcher
) {
    /**
     * Retrieves calendar events for
     *  the given range.
     *
     * Reads the stored ID, then loads
     * events for it within the specified
     * month range.
     *
     * @param range Start and end month
     *  (inclusive) for the query.
     */
    suspend fun load(
        range: MonthRange
    ) = store.invoke(Unit).transformResult { ids ->
        fetcher.fetchEvents(
            EventFetcher.Request(
                databaseIds = listOf(ids as String),
                start = range.start,
                end = range.end
            )
        )
    }

    /**
     * End month inclusively.
     *
     * Range spans from [start]
     *  up to and including [end].
     */
    data class MonthRange(
        val start: YearMonth,
        val end: YearMonth
    )
}
