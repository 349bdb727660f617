/*
 * Implements SubscriberRequestHandler by turning each request into a single navigation on the
 * given NavController. The arguments are packed into a destination built by ActionDirections or,
 * for deletion, by IncidentDestinations.factory.
 */
package subscribers

import app.incidentdetails.destinations.ActionDirections
import app.incidentdetails.destinations.IncidentDestinations
import androidx.navigation.NavController
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.incidents.Priority

class SubscriberRequestService(private val executor: NavController) :
        SubscriberRequestHandler {

      override fun createSubscribers(requests: Array<SubscriberRequest>) {
            executor.navigate(ActionDirections.requests(requests))
          }

      override fun deleteSubscriber(subscriberId: String) {
            // Deletion passes only the subscriber id, through createString.
            executor.navigate(IncidentDestinations.factory.createString(subscriberId))
          }

      override fun createIncidentWithSubscribers(
      title: String,
      priority: Priority?,
      requests: Array<SubscriberRequest>
    ) {
    executor.navigate(
    ActionDirections.priorityRequests(title, priority, requests))
          }

      override fun updateSubscribers(incidentId: String, requests: Array<SubscriberRequest>) {
            executor.navigate(ActionDirections.stringRequests(incidentId, requests))
          }
    }
