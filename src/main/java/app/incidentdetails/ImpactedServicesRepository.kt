/*
 * Wraps the legacy impacted-services call as an Observable of incident actions: it runs on the
 * tertiary source, each response becomes ImpactedServicesLoaded, and an error is logged and then
 * turned into Reset instead of failing the stream.
 */
package app.incidentdetails

import io.reactivex.Observable
import api.ApiProvider
import app.util.IncidentSources
import app.util.LogRouter
import incident.state.IncidentAction

open class ImpactedServicesRepository(
    private val apiProvider: ApiProvider,
    private val schedulers: IncidentSources
) {
    open fun getImpactedServices(incidentId: String): Observable<IncidentAction> {
        return apiProvider.api
                .getImpactedServicesLegacy(incidentId, 100)
                .subscribeOn(schedulers.tertiarySource)
                .map<IncidentAction> { IncidentAction.ImpactedServicesLoaded(it) }
                .doOnError { LogRouter.logApiError(it) }
                .onErrorReturn { IncidentAction.Reset }
    }
}
