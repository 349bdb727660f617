/*
 * Loads incident lists from the API on the tertiary scheduler and turns each response into a
 * ContentState. fetchTechnicalServiceIncidents makes one request of 50 and emits a Toggle before
 * the result. fetchIncidents walks successive pages of 50 through fetchAllIncidentPages and
 * mergeNextPage, then folds them into one IncidentPage stamped with a single request time. On
 * either path, errors are logged and turned into an Idle state, so the streams complete instead of
 * failing.
 */
package app.data2

import api.ApiProvider
import app.incident.ui2.ContentState
import app.util.IncidentSources
import app.util.LogRouter
import com.evmelin.api.v2.wrappers.IncidentsWrapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import org.joda.time.DateTime

class IncidentsRepository(
    private val api: ApiProvider,
    private val schedulers: IncidentSources
) {

    /**
     * Emits Toggle(offset != 0) at subscription, then one Summary built from a single 50-item page
     * starting at offset, or Idle if the call fails.
     */
    fun fetchTechnicalServiceIncidents(
        serviceIds: List<String>,
        teamIds: List<String>,
        expanded: Boolean,
        acknowledged: Boolean,
        offset: Int
    ): Observable<ContentState> {
        // defer makes the API call happen on each subscription, on the tertiary scheduler, instead
        // of when this method runs.
        return Observable.defer {
            api.api().getZenleRelImpactingIncidentDetails(
                serviceIds.toTypedArray(),
                teamIds.toTypedArray(),
                expanded,
                acknowledged,
                offset,
                50
            )
        }
            .subscribeOn(schedulers.getTertiarySource())
            .map { wrapper -> toFirstPageResult(offset, wrapper) }
            .doOnError { logFetchError(it) }
            .onErrorReturn { toErrorResult(it) }
            .startWith(ContentState.Toggle(offset != 0))
    }

    /**
     * Emits one Snapshot holding every page fetched from offset onward, or Idle on failure; unlike
     * the single-page fetch it emits no starting Toggle.
     */
    fun fetchIncidents(
        serviceIds: List<String>,
        teamIds: List<String>,
        expanded: Boolean,
        acknowledged: Boolean,
        offset: Int,
        pageLimit: Int,
        maxRetries: Int
    ): Observable<ContentState> {
        // The clock is read once here, so every page merged below carries the same timestamp, the
        // moment the request began.
        return fetchAllIncidentPages(
            serviceIds,
            teamIds,
            expanded,
            acknowledged,
            offset,
            pageLimit,
            maxRetries,
            DateTime.now().millis
        )
            .subscribeOn(schedulers.getTertiarySource())
            .map { page -> toPageResult(offset, page) }
            .doOnError { logNextPageError(it) }
            .onErrorReturn { toFailureResult(it) }
    }

    /**
     * maxRetries counts pages already fetched in this chain, not retries. With offset 0,
     * maxRetries 0 and pageLimit 3, and every page reporting hasMore, offsets 0, 50, 100 and 150
     * are fetched, and the chain stops because 3 < 3 fails.
     */
    private fun fetchAllIncidentPages(
        serviceIds: List<String>,
        teamIds: List<String>,
        expanded: Boolean,
        acknowledged: Boolean,
        offset: Int,
        pageLimit: Int,
        maxRetries: Int,
        requestStart: Long
    ): Observable<IncidentPage> {
        val incidents = Observable.defer {
            api.api().getZenleRelImpactingIncidentDetails(
                serviceIds.toTypedArray(),
                teamIds.toTypedArray(),
                expanded,
                acknowledged,
                offset,
                50
            )
        }
            .subscribeOn(schedulers.getTertiarySource())

        // reduce keeps whichever page is emitted first as the accumulator and appends later pages'
        // incidents into it, so that page's hasMore and total are the ones toPageResult reports.
        return incidents.flatMap { wrapper ->
            mergeNextPage(
                maxRetries, pageLimit, this, serviceIds, teamIds, expanded,
                acknowledged, offset, requestStart, wrapper!!
            )
        }.reduce { firstPage, nextPage -> mergeIncidentPages(firstPage, nextPage) }
            .toObservable()
    }

    // Emits this page and, while more pages remain and the page limit isn't reached, the following ones.
    private fun mergeNextPage(
        maxRetries: Int,
        pageLimit: Int,
        repository: IncidentsRepository,
        serviceIds: List<String>,
        teamIds: List<String>,
        expanded: Boolean,
        acknowledged: Boolean,
        offset: Int,
        requestStart: Long,
        wrapper: IncidentsWrapper
    ): ObservableSource<IncidentPage> {
        val empty = Observable.empty<IncidentPage>()

        return Observable.merge(
            if (wrapper.hasMore() && maxRetries < pageLimit)
                repository.fetchAllIncidentPages(
                    serviceIds, teamIds, expanded, acknowledged, offset + 50,
                    pageLimit, maxRetries + 1, requestStart
                )
            else empty,
            Observable.just(IncidentPage(wrapper, requestStart))
        )
    }

    /**
     * Mutates firstPage's incident list in place and returns the same object; a next page with a
     * null list adds nothing.
     */
    private fun mergeIncidentPages(
        firstPage: IncidentPage,
        nextPage: IncidentPage
    ): IncidentPage {
        if (nextPage.incidentsWrapper.incidents != null) {
            firstPage.incidentsWrapper.incidents.addAll(nextPage.incidentsWrapper.incidents)
        }
        return firstPage
    }

    private fun logNextPageError(e: Throwable) {
        LogRouter.logApiError(e)
    }

    private fun logFetchError(e: Throwable) {
        LogRouter.logApiError(e)
    }

    /**
     * showMore is true for any page past the first, and the API total is narrowed to Int.
     */
    private fun toFirstPageResult(offset: Int, wrapper: IncidentsWrapper): ContentState {
        val incidents = wrapper.incidents!!
        val showMore = offset != 0
        val hasMore = wrapper.hasMore()
        val total = wrapper.total
        val total1 = total.toInt()
        return ContentState.Summary(incidents, showMore, hasMore, total1)
    }

    /**
     * Same mapping as toFirstPageResult, plus the shared request start time carried by the page.
     */
    private fun toPageResult(offset: Int, page: IncidentPage): ContentState {
        val incidents = page.incidentsWrapper.incidents
        val showMore = offset != 0
        val hasMore = page.incidentsWrapper.hasMore()
        val total = page.incidentsWrapper.total
        val total1 = total.toInt()
        val timestamp = page.timestamp
        return ContentState.Snapshot(incidents, showMore, hasMore, total1, timestamp)
    }

    /**
     * doOnError has already logged the throwable, so only a fresh Idle state is returned.
     */
    private fun toFailureResult(e: Throwable): ContentState {
        return ContentState.Idle()
    }

    private fun toErrorResult(e: Throwable): ContentState {
        return ContentState.Idle()
    }
}
