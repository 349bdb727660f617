package app.sections

import com.evmelin.api.v2.wrappers.IncidentWrapper
import com.evmelin.api.v2.wrappers.SubscriberRequestWrapper
import io.reactivex.Observable

/**
 * An incident's subscribers: the incident with its subscriber requests, and adding or removing
 * one (both answer with the subscriber requests that the incident then has).
 */
interface IncidentSubscriberApi {
    fun fetchIncident(incidentId: String): Observable<IncidentWrapper>

    fun addSubscriber(incidentId: String, subscriberId: String, subscriberType: String): Observable<SubscriberRequestWrapper>

    fun removeSubscriber(incidentId: String, subscriberRequestId: String): Observable<SubscriberRequestWrapper>
}
