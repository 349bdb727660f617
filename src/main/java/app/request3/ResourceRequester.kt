/*
 * Turns incident, message and subscription requests into navigation directions and hands each to
 * the inherited view's dispatch, so each call here ends in one dispatch.
 */
package app.request3

import app.error.NavigationDirections
import app.executor.PresenterExecutor
import app.incidentdetails.IncidentDetailsDirections
import app.incidentdetails.destinations.IncidentDestinations
import app.presenter3.ComponentPresenter
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.incidents.Priority

class ResourceRequester(executor: PresenterExecutor<ResourceRequesterView>) : ComponentPresenter<ResourceRequesterView>(executor), ResourceRequesterView {
    override fun createIncident(priority: Priority?, incidentKey: String) {
        // The factory takes the key before the priority, the reverse of this method, and a null
        // priority is passed on unchanged.
        view.dispatch(IncidentDestinations.factory.createIncident(incidentKey, priority, false))
    }

    override fun sendMessage(message: String) {
        view.dispatch(NavigationDirections.message(message))
    }

    override fun sendSubscriberRequests(requests: Array<SubscriberRequest>) {
        view.dispatch(IncidentDetailsDirections.subscribe(requests))
    }
}
