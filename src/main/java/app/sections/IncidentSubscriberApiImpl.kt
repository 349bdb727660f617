/*
 * Calls the incident subscriber endpoints of the API from ApiProvider: fetching an incident with
 * its subscribers included, adding a subscriber by id and type, and removing a subscriber request.
 * Each call returns the API's Observable, and no scheduler is applied here. Removal is chained to
 * a second request, so its result holds the incident's subscriber requests as they stand after the
 * removal.
 */
package app.sections

import io.reactivex.Observable
import api.ApiProvider
import app.util.SchedulerProvider
import com.evmelin.api.v2.Include
import com.evmelin.api.v2.resources.AddSubscriberTarget
import com.evmelin.api.v2.wrappers.AddSubscriberWrapper
import com.evmelin.api.v2.wrappers.IncidentWrapper
import com.evmelin.api.v2.wrappers.RemoveSubscriberResponseWrapper
import com.evmelin.api.v2.wrappers.RemoveSubscriberWrapper
import com.evmelin.api.v2.wrappers.SubscriberRequestWrapper

class IncidentSubscriberApiImpl(
    private val apiProvider: ApiProvider,
    private val schedulers: SchedulerProvider
) : IncidentSubscriberApi {
    override fun fetchIncident(incidentId: String): Observable<IncidentWrapper> {
        return apiProvider.api()
            .getIncident(incidentId, Include.from(Include.SUBSCRIBERS))
    }

    override fun addSubscriber(
        incidentId: String,
        subscriberId: String,
        subscriberType: String
    ): Observable<SubscriberRequestWrapper> {

        return apiProvider.api()
            .addSubscriber(incidentId, AddSubscriberWrapper(AddSubscriberTarget(subscriberId, subscriberType)))
    }

    override fun removeSubscriber(
        incidentId: String,
        subscriberRequestId: String
    ): Observable<SubscriberRequestWrapper> {
        // flatMap starts the refetch only after the removal emits; if the removal errors, no
        // refetch runs and the error is passed on.
        return apiProvider.api()
            .removeSubscriber(incidentId, RemoveSubscriberWrapper(subscriberRequestId))
            .flatMap { loadIncidentSubscribers(incidentId, it) }
    }

    private fun loadIncidentSubscribers(
        incidentId: String,
        response: RemoveSubscriberResponseWrapper
    ): Observable<SubscriberRequestWrapper> {
        return apiProvider.api().getIncident(incidentId, Include.from(Include.SUBSCRIBERS))
            .map { toSubscriberRequests(it) }
    }

    /**
     * Wraps the refetched incident's subscriberRequests, so removal and addition hand back the
     * same type.
     */
    private fun toSubscriberRequests(incidentWrapper: IncidentWrapper): SubscriberRequestWrapper {
        return SubscriberRequestWrapper(incidentWrapper.incident.subscriberRequests)
    }
}
