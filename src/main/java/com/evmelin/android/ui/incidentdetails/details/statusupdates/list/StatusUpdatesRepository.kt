package com.evmelin.android.ui.incidentdetails.details.statusupdates.list

import io.reactivex.Observable
import api.ApiProvider
import com.evmelin.api.v2.wrappers.StatusUpdatesWrapper
import app.util.IncidentSources
import util.logApiError

open class StatusUpdatesRepository(
    private val apiService: ApiProvider,
    private val scheduler: IncidentSources
) {
    /**
     * A failure (also one building the API client, e.g. with nobody signed in) is logged, then
     * replaced by one Error action and completion, so callers never get an error signal; logging
     * must stay before the fallback.
     */
    open fun fetchStatusUpdates(id: String): Observable<ListAction> {
        return Observable.defer { apiService.api.getIncidentStatusUpdates(id) }
            .subscribeOn(scheduler.tertiarySource)
            .map(this::toResult)
            .doOnError(this::logError)
            .onErrorReturnItem(ListAction.Error)
    }

    private fun toResult(statusUpdates: StatusUpdatesWrapper): ListAction {
        return ListAction.Updates(statusUpdates.statusUpdates)
    }

    private fun logError(error: Throwable) {
        logApiError(error)
    }
}
