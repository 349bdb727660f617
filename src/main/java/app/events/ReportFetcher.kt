package app.events

import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import java.time.YearMonth

class ReportFetcher(
    private val repository: EventFetcher
) : SyncTask<ReportFetcher.ReportRequest, List<Event>> {

    data class ReportRequest(
        val accountId: String,
        val startMonth: YearMonth,
        val endMonth: YearMonth
    )

    /**
     * The account id becomes the only tag, so results cover that single account; both months pass
     * through unchanged.
     */
    override suspend fun fetchReport(request: ReportRequest): Result<List<Event>> {
        return repository.fetchEvents(
            EventFetcher.FetchQuery(
                tags = listOf(request.accountId),
                start = request.startMonth,
                end = request.endMonth
            )
        )
    }
}
