/*
 * Fetches one page of up to 50 services on the tertiary scheduler and reports it as ListAction
 * values observed on the primary scheduler. RefreshAction comes first, then either UpdateAction
 * or, after the error is logged, ClearAction.
 */
package app.data2

import app.listing.ListAction
import app.services2.ServiceGateway
import app.util.IncidentSources
import app.util.LogRouter
import com.evmelin.api.v2.wrappers.ServicesSummaryWrapper
import io.reactivex.Observable

class ServicesSummaryRepository(
    private val api: ServiceGateway,
    private val schedulers: IncidentSources
) {

    /**
     * cursor selects the page, and append is only passed through into UpdateAction.
     */
    fun fetchServicesSummary(
        serviceIds: List<String>?,
        query: String?,
        cursor: String?,
        append: Boolean
    ): Observable<ListAction> {
        return Observable.defer { api.fetchServicesList(serviceIds, query, 50, cursor) }
            .subscribeOn(schedulers.getTertiarySource())
            .map { wrapper -> buildSummaryResult(append, wrapper!!) }
            .doOnError { logError(it) }
            .onErrorReturn { toErrorResult(it) }
            .startWith(ListAction.RefreshAction)
            .observeOn(schedulers.getPrimarySource())
    }

    /**
     * The final flag is true when the response reports an entitlements error or a teams error.
     */
    private fun buildSummaryResult(append: Boolean, wrapper: ServicesSummaryWrapper): ListAction {
        return ListAction.UpdateAction(
            wrapper.services,
            wrapper.total,
            wrapper.cursor,
            wrapper.matching,
            append,
            wrapper.hasNextPage,
            wrapper.errors.entitlements || wrapper.errors.teams
        )
    }

    private fun logError(e: Throwable) {
        LogRouter.logApiError(e)
    }

    private fun toErrorResult(e: Throwable): ListAction {
        return ListAction.ClearAction
    }
}
