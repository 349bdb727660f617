package repository

import api.ApiProvider
import app.util.IncidentSources
import app.util.LogRouter
import com.evmelin.android.ui.incidentdetails.details.alerts.AlertsAction
import io.reactivex.Observable

/**
 * The alerts of an incident, one page at a time, for AlertsViewModel: each page comes from
 * PagerDutyApi.getAlerts as Loaded; an error (also one building the API client, e.g. with nobody
 * signed in) is logged and becomes Failure, so the stream never ends in error.
 */
class SessionRepository(
    private val apiProvider: ApiProvider,
    private val scheduler: IncidentSources
) {

    /** The page of [incidentId]'s alerts that starts at [offset], [PAGE_SIZE] alerts long. */
    fun fetchAlerts(incidentId: String, offset: Int): Observable<AlertsAction> {
        return Observable.defer {
            apiProvider.api().getAlerts(incidentId, emptyArray(), emptyArray(), offset, PAGE_SIZE, false)
        }
            .subscribeOn(scheduler.secondarySource)
            .map<AlertsAction> { AlertsAction.Loaded(it) }
            .doOnError { LogRouter.logApiError(it) }
            .onErrorReturn { AlertsAction.Failure }
    }

    companion object {
        const val PAGE_SIZE = 25
    }
}
