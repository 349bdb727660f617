/*
 * Adapts a per-account report request into an event fetch over a month range and returns the
 * fetcher's ScheduleSnapshot result unchanged.
 */
package app.events

import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.schedule.ScheduleSnapshot
import java.time.YearMonth

class ReportFetcher(
    private val repository: EventFetcher
) : SyncTask {

    data class ReportRequest(
        val accountId: String,
        val startMonth: YearMonth,
        val endMonth: YearMonth
    )

    suspend fun fetchReport(request: ReportRequest): Result<ScheduleSnapshot> {
        /**
         * The accountId becomes a one-element databaseIds list, and both month bounds pass through
         * as they are.
         */
        return repository.fetchEvents(
            EventFetcher.Request(
                databaseIds = listOf(request.accountId),
                start = request.startMonth,
                end = request.endMonth
            )
        )
    }
}
