package app.incidentdetails

import io.reactivex.Observable as l_2
import api.ApiProvider
import app.util.IncidentSources
import app.util.LogRouter
import incident.state.IncidentAction

open class ImpactedServicesRepository(
    private val apiProvider: ApiProvider,
    private val schedulers: IncidentSources
) {
    /**
     * Errors never reach subscribers: each is logged, then replaced by IncidentAction.Reset.
     */
    open fun getImpactedServices(incidentId: String): l_2<IncidentAction> {
        return apiProvider.api
                .getImpactedServicesLegacy(incidentId, 100)
                .subscribeOn(schedulers.tertiarySource)
                .map<IncidentAction> { IncidentAction.ImpactedServicesLoaded(it) }
                .doOnError { LogRouter.logApiError(it) }
                .onErrorReturn { IncidentAction.Reset }
    }
}
