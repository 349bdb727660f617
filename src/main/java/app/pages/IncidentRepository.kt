package app.pages

import api.ApiProvider
import app.util.IncidentSources
import app.util.LogRouter
import incident.state.IncidentAction2
import io.reactivex.Observable

/**
 * Loads one incident for the incident sub-screens (the responders list): Loading first, then the
 * incident from PagerDutyApi.getIncident with the given includes as IncidentLoaded; an error (also
 * one building the API client, e.g. with nobody signed in) is logged and becomes Failed, so the
 * stream never ends in error.
 */
class IncidentRepository(
    private val apiProvider: ApiProvider,
    private val schedulers: IncidentSources
) {
    fun getIncidentWithIncludes(incidentId: String, include: Array<String>): Observable<IncidentAction2> {
        return Observable.defer { apiProvider.api().getIncident(incidentId, include) }
            .subscribeOn(schedulers.tertiarySource)
            .map<IncidentAction2> { IncidentAction2.IncidentLoaded(it.incident) }
            .doOnError { LogRouter.logApiError(it) }
            .onErrorReturn { IncidentAction2.Failed }
            .startWith(IncidentAction2.Loading)
    }
}
