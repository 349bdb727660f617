/*
 * Produces made-up incident pages after a fixed delay. Each fetchPage call moves a private page
 * index in the requested direction. It then builds one page of IncidentRecord values, either with
 * alternating random fields or with every number equal to its row index. It returns labels from a
 * precomputed list as the previous and next keys. Because pageIndex lives in the instance, results
 * depend on the order of calls made on the same object.
 */
package app.analytics

import app.milavik.IncidentRecord
import app.random.RandomValues
import app.strings.TextDecoder
import kotlinx.coroutines.delay
import org.joda.time.DateTime
import paging.UiState
import paging.ViewState

/**
 * pageCount fixes how many pages exist, randomized chooses between the two item builders, and the
 * remaining arguments go to BaseAnalyticsQuery.
 */
class FakeIncidentsQuery(
    private val pageCount: Int,
    private val randomized: Boolean,
    start: DateTime,
    end: DateTime,
    filterIds: List<String>?,
    timeZone: String,
    teamId: String
) : BaseAnalyticsQuery(start, end, filterIds, timeZone, teamId) {

    override fun getCacheKey(state: ViewState): String? = null

    /**
     * Zero-based index of the page last returned; it is kept across calls and changed only by Next
     * and Previous actions.
     */
    private var pageIndex = 0
    /**
     * Page keys are the page indexes as strings, e.g. pageCount 3 gives 0, 1 and 2.
     */
    private val pageLabels = (0 until pageCount).map{it.toString()}
    /**
     * In the randomized branch, each odd row's priority takes one of these, picked at random.
     */
    private val fieldNames =
        listOf(
            TextDecoder.decode("jq3L"),
            TextDecoder.decode("jq37"),
            TextDecoder.decode("jq3i"),
            TextDecoder.decode("jq3Z"),
            TextDecoder.decode("jq3R")
        )
    override suspend fun fetchPage(action: UiState.PageAction): UiState.LoadResult {
        // Simulated network latency
        delay(3000)
        // Without filters, the load randomly fails or goes on with an empty list
        val filters: List<String>? =
            filterIds ?: if ((0..1).random() == 1) null else emptyList()
        // The filter value only decides whether the load fails; a non-null list, empty or not,
        // does not change the generated items.
        if (filters == null) {
            return UiState.LoadResult.Failed(
                RuntimeException(
                    TextDecoder.decode("jq3H") + teamId + TextDecoder.decode(
                            "jq3t"
                        )
                )
            )
        }
        // Any other action type leaves pageIndex unchanged, so the same page number is built
        // again.
        if (action is UiState.PageAction.Next) {
            pageIndex++
        } else if (action is UiState.PageAction.Previous) {
            pageIndex--
        }

        val priorityPrefix = TextDecoder.decode("jq3k")
        val titleSuffix = TextDecoder.decode("jq3V")
        val titlePrefix = TextDecoder.decode("jq3g")
        val otherNamePrefix = TextDecoder.decode("jq35")
        val namePrefix = TextDecoder.decode("jq30")

        // In randomized mode, fields alternate by row parity, so a field set on even rows is null
        // on odd rows and vice versa. Dates step back one day per row, and one string field is
        // pageIndex * 60 + index, e.g. page 2 row 5 gives 125. Otherwise every numeric field
        // equals the row index and the flag is false.
        val items = if (randomized) {
            (0 until action.pageSize()).map { index ->
                IncidentRecord(
                    if (index % 2 == 0) null else RandomValues.between(0, 100),
                    if (index % 2 == 1) null else RandomValues.between(0, 100),
                    DateTime.now().minusDays(index),
                    if (index % 2 == 0) null else RandomValues.between(0, 99999),
                    if (index % 2 == 1) null else RandomValues.between(0, 8),
                    if (index % 2 == 1) null else RandomValues.between(0, 8),
                    index,
                    if (index % 2 == 0) null else RandomValues.between(0, 13),
                    if (index % 2 == 0) null else DateTime.now().minusDays(index).plusHours(index),
                    if (index % 2 == 1) null else RandomValues.between(0, 99999),
                    if (index % 2 == 1) null else RandomValues.between(0, 99999),
                    if (index % 2 == 1) null else RandomValues.between(0, 99999),
                    if (index % 2 == 0) null else RandomValues.between(0, 99999),
                    index.toString(),
                    namePrefix + index,
                    if (index % 2 == 1) null else RandomValues.between(0, 99999),
                    if (index % 2 == 0) null else RandomValues.between(0, 99999),
                    index.toString(),
                    otherNamePrefix + index,
                    if (index % 2 == 0) null else RandomValues.between(0, 99999),
                    titlePrefix + index + titleSuffix,
                    (pageIndex * 60 + index).toString(),
                    (index % 2 == 0),
                    if (index % 2 == 0) null else IncidentRecord.Priority2(
                        fieldNames.random(), index.toString(),
                        priorityPrefix + index,
                        12
                    ),
                    if (index % 2 == 0) TextDecoder.decode("jq34") else TextDecoder.decode(
                            "jq3Q"
                        )
                )
            }
        } else {
            (0 until action.pageSize()).map { index ->
                IncidentRecord(
                    index,
                    index,
                    DateTime.now().minusDays(index),
                    index,
                    index,
                    index,
                    index,
                    index,
                    null,
                    index,
                    index,
                    index,
                    index,
                    index.toString(),
                    namePrefix + index,
                    index,
                    index,
                    index.toString(),
                    otherNamePrefix + index,
                    index,
                    titlePrefix + index + titleSuffix,
                    index.toString(),
                    false,
                    IncidentRecord.Priority2(
                        TextDecoder.decode("jq3T"),
                        index.toString(),
                        priorityPrefix + index,
                        12
                    ),
                    TextDecoder.decode("jq3a")
                )
            }
        }

        // Neighbour keys come from pageLabels on either side of pageIndex and are null at the
        // ends; with pageCount 3 and pageIndex 1 the keys are 0 and 2, and at pageIndex 2 the next
        // key is null.
        return UiState.LoadResult.Loaded(
            items,
            if(pageIndex ==0) null else pageLabels[pageIndex -1],
            if (pageIndex == pageCount - 1) null else pageLabels[pageIndex + 1]
        )
    }
}
