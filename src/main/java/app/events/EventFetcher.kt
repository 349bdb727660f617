package app.events

import app.lifecycle.flow.Result
import app.lifecycle.flow.ZoneSource
import app.lifecycle.flow.transformResult
import app.lifecycle.flow.transformResultWith
import app.providers.SyncUseCase
import app.repository.ReportQueries
import app.oncall.Slot
import app.schedule.ScheduleSnapshot
import enums.Mapper
import java.time.YearMonth

/**
 * Fetches calendar events from a
 *  database source.
 *
 * Converts the given year-month interval
 *  into a start instant at the beginning of
 *  the first month and an end instant at the
 *  beginning of the month after the last one.
 *
 * Steps:
 * - Sync the IDs using [store].
 * - Query database using [api].
 * - Map the resulting pages to events using [remote].
 *
 * @property store Provides the synced IDs.
 * @property api Sends the query to the database.
 * @property remote Converts pages into events.
 * @property zones Provides the calendar time zone.
 */
class EventFetcher(
    private val store: SyncUseCase,
    private val api: ReportQueries,
    private val remote: Mapper<Slot, ScheduleSnapshot>,
    private val zones: ZoneSource
) {
    /**
     * Retrieves pages as events.
     *
     * @param request IDs and the month range to query.
     * @return All events in that month range.
     */
    suspend fun fetchEvents(
        request: Request
    ): Result<ScheduleSnapshot> {
        // The zone is read once so both bounds and the zone ID sent with the query agree.
        val zone = zones.zone()
        val first = request.start.atDay(1).atStartOfDay()
        // The end bound is exclusive: the start of the month after the last one. March 2024 gives
        // April 1, 00:00, and December 2024 rolls over to January 1, 2025.
        val last = request.end.plusMonths(1).atDay(1).atStartOfDay()

        return store.load().transformResult { ids ->
            val start = first.atZone(zone).toOffsetDateTime()
            // Each bound gets the offset in effect at its own date, so the offsets can differ
            // across a daylight-saving change.
            val end = last.atZone(zone).toOffsetDateTime()

            api.queryByTimestamps(
                ids,
                request.databaseIds,
                request.extraIds,
                start,
                end,
                zone.id
            ).transformResultWith(remote::map)
        }
    }

    /**
     * Query parameters.
     *
     * @property start First visible month.
     * @property end Last visible month.
     */
    data class Request(
        val databaseIds: List<String> = emptyList(),
        val extraIds: List<String> = emptyList(),
        val start: YearMonth,
        val end: YearMonth
    )
}
