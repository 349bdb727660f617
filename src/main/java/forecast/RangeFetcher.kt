/*
 * Computes a fixed 30-day window that ends yesterday, loads the session keys, and fetches the
 * history for that window. The summary is then mapped into a model whose enabled flag shows
 * whether any keys came back. A failed key load is returned at once, before any data request is
 * made.
 */
package forecast

import app.auth.session.CachedSessionLoader
import app.data.TimeRangeDataSource
import app.history.HistoryModel
import app.incident.ui2.CountTask
import app.milavik.SummaryRecord
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapResult
import app.strings.TextDecoder
import app.util.endOfDay
import app.util.startOfDay
import enums.CacheState
import org.joda.time.DateTime

/**
 * Lädt den Verlauf der 30 Tage bis zum Ende des gestrigen Tages und bildet ihn ab.
 */
class RangeFetcher(
    private val api: CachedSessionLoader,
    private val repository: TimeRangeDataSource,
    private val config: CacheState<SummaryRecord, HistoryModel>
) : CountTask<Unit, Result<HistoryModel>> {

    /**
     * Holt die Session-Historie.
     */
    override suspend fun execute(input: Unit): Result<HistoryModel> {
        val timeZone = DateTime().zone.id
        val end = DateTime.now().minusDays(1).endOfDay()
        // For example, run on the 31st, end falls on the 30th and start on the 1st, 29 days
        // earlier, which gives 30 calendar days counting both ends.
        val start = end.minusDays(29).startOfDay()
        val keys = when (val result = api.loadSession()) {
            is Result.Success -> result.data
            is Result.Failure -> return result
        }

        val history = repository.fetchData(
            timeZone,
            start,
            end,
            keys,
            TextDecoder.decode("jjA0")
        )

        return history.mapResult { summary ->
            val enabled = !keys.isNullOrEmpty()
            Result.Success(
                config.map(summary).copy(enabled = enabled)
            )
        }
    }

    companion object
}
