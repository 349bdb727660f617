package com.evmelin.android.ui.incidentdetails.details.timeline

import api.ApiProvider
import app.util.IncidentSources
import app.util.LogRouter
import io.reactivex.Observable

/**
 * An incident's timeline, one page at a time: PagerDutyApi.getIncidentLogEntries from [offset],
 * [TimelineMapper.PAGE_SIZE] entries long, as [FieldType.Updated]; an error (also one building the
 * API client, e.g. with nobody signed in) is logged and becomes [FieldType.Refreshed].
 */
class TimelineItemMapper(
    private val apiProvider: ApiProvider,
    private val scheduler: IncidentSources
) {
    fun fetchLogEntries(incidentId: String, offset: Int): Observable<FieldType> {
        return Observable.defer {
            apiProvider.api().getIncidentLogEntries(incidentId, emptyArray(), offset, TimelineMapper.PAGE_SIZE)
        }
            .subscribeOn(scheduler.tertiarySource)
            .map<FieldType> { FieldType.Updated(it) }
            .doOnError { LogRouter.logApiError(it) }
            .onErrorReturn { FieldType.Refreshed }
    }
}
