/*
 * Fetches an incident's past incidents on the tertiary scheduler and wraps the response in a
 * Loaded result. Any error is logged and replaced by a single LoadResult, so the stream completes
 * normally instead of failing. This keeps a failed request from ending the view model's merged
 * event stream.
 */
package com.evmelin.android.ui.incidentdetails.details.pastincidents

import io.reactivex.Observable
import api.ApiProvider
import app.util.IncidentSources
import app.util.LogRouter
import com.evmelin.api.v2.wrappers.PastIncidentsWrapper

open class PastIncidentsFetcher(
    private val api: ApiProvider,
    private val schedulers: IncidentSources
) {

    open fun fetchPastIncidents(
        incidentId: String
    ): Observable<FieldType> = api.api.getPastIncidentsLegacy(incidentId)
        .subscribeOn(schedulers.tertiarySource)
        .map { toLoadedState(it) }
        .doOnError { logError(it) }
        .onErrorReturn { errorState(it) }

    private fun toLoadedState(wrapper: PastIncidentsWrapper): FieldType =
        FieldType.Loaded(wrapper)

    private fun logError(e: Throwable) = LogRouter.logApiError(e)

    private fun errorState(e: Throwable): FieldType = FieldType.LoadResult

}
