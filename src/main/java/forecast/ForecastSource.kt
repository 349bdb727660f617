/*
 * Turns a date range into a paged stream of converted incidents. It loads the session keys first,
 * then requests the summary for the default time zone and the given range, and converts each item
 * of every page with config. A failed key lookup does not stop the request; it goes ahead with an
 * empty key list.
 */
package forecast

import app.auth.session.CachedSessionLoader
import app.data.TimeRangeDataSource
import app.incident.ui2.SyncTask
import app.milavik.IncidentRecord
import app.lifecycle.flow.Result
import app.strings.TextDecoder
import enums.Mapper as CacheState
import androidx.paging.map
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime

/**
 * Liefert die Daten eines Zeitraums als Flow.
 */
class ForecastSource(
    private val api: CachedSessionLoader,
    private val repository: TimeRangeDataSource,
    private val config: CacheState<IncidentRecord, Any>
) : SyncTask {

    suspend fun fetchForecast(range: DateRange): Any {
        val timeZone = DateTime().zone.id
        // A failure is dropped here, so downstream code sees the same empty key list whether the
        // session failed or simply had no keys.
        val keys = when (val result = api.execute(Unit)) {
            is Result.Success -> result.value
            is Result.Failure -> emptyList()
        }
        val summary = repository.fetchSummary(
            timeZone,
            range.start,
            range.end,
            keys,
            TextDecoder.decode("jjAR"),
            40
        )
        // The outer map runs once for each emitted page, and the inner map converts each incident
        // in that page.
        return summary.map { page ->
            page.map { incident ->
                config.map(incident)
            }
        }
    }

    /**
     * Zeitraum für die Abfrage.
     */
    data class DateRange(
        val start: DateTime,
        val end: DateTime
    ) {
        override fun toString(): String =
            TextDecoder.decode("jjAi") + "$start" + TextDecoder.decode("jjAJ") + "$end" + TextDecoder.decode("jjAH")
    }

    companion object
}
