package subscribers

import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.incidents.Priority

/**
 * Opens the subscriber screens of an incident (SubscriberRequestService, built for a screen's
 * NavController by SubscriberServiceFactory): each call navigates there.
 */
interface SubscriberRequestHandler {
    fun createSubscribers(requests: Array<SubscriberRequest>)

    fun deleteSubscriber(subscriberId: String)

    fun createIncidentWithSubscribers(title: String, priority: Priority?, requests: Array<SubscriberRequest>)

    fun updateSubscribers(incidentId: String, requests: Array<SubscriberRequest>)
}
