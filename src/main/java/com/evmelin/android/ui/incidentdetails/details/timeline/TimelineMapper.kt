package com.evmelin.android.ui.incidentdetails.details.timeline

import api.ApiProvider
import app.util.IncidentSources
import app.util.LogRouter
import io.reactivex.Observable

/**
 * An alert's timeline, one page at a time: PagerDutyApi.getAlertLogEntries from [offset],
 * [PAGE_SIZE] entries long, as [FieldType.Loaded]; an error (also one building the API client, e.g.
 * with nobody signed in) is logged and becomes [FieldType.LoadResult].
 */
class TimelineMapper(
    private val apiProvider: ApiProvider,
    private val scheduler: IncidentSources
) {
    fun fetchLogEntries(incidentId: String, offset: Int): Observable<FieldType> {
        return Observable.defer {
            apiProvider.api().getAlertLogEntries(incidentId, emptyArray(), offset, PAGE_SIZE)
        }
            .subscribeOn(scheduler.tertiarySource)
            .map<FieldType> { FieldType.Loaded(it) }
            .doOnError { LogRouter.logApiError(it) }
            .onErrorReturn { FieldType.LoadResult }
    }

    companion object {
        const val PAGE_SIZE = 25
    }
}
