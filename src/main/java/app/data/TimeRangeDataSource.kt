package app.data

import androidx.paging.PagingData
import app.lifecycle.flow.Result
import app.milavik.IncidentRecord
import app.milavik.SummaryRecord
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

/**
 * The Kotlin form of TimeRangeDataSource.java (fetchData there takes a trailing continuation: a
 * suspend function, as its Kotlin callers call it). The analytics of a time range in a time zone
 * for the given keys: the summary of the range, or its incidents page by page.
 */
interface TimeRangeDataSource {
    suspend fun fetchData(
        id: String,
        start: DateTime,
        end: DateTime,
        items: List<*>?,
        filter: String,
    ): Result<SummaryRecord>

    /**
     * A stream of pages of [count] incidents, where fetchData gives one summary.
     */
    fun fetchSummary(
        id: String,
        start: DateTime,
        end: DateTime,
        items: List<*>?,
        filter: String,
        count: Int,
    ): Flow<PagingData<IncidentRecord>>
}
