package subscribers

import app.incidentdetails.destinations.ActionDirections
import app.incidentdetails.destinations.IncidentDestinations
import api.ApiRequestExecutor
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.incidents.Priority

/**
 * Each method builds one request through a destination factory and passes it to the executor.
 * Nothing is returned, so callers get no result or error from these calls.
 */
class SubscriberRequestService(private val executor: ApiRequestExecutor) :
        SubscriberRequestHandler {

      override fun createSubscribers(requests: Array<SubscriberRequest>) {
            executor.execute(ActionDirections.factory.createSubscribers(requests))
          }

      override fun deleteSubscriber(subscriberId: String) {
            // Unlike the other methods, this one builds its request from IncidentDestinations.
            executor.execute(IncidentDestinations.factory.deleteSubscriber(subscriberId))
          }

      /**
       * A null priority is passed through to the factory unchanged.
       */
      override fun createIncidentWithSubscribers(
      title: String,
      priority: Priority?,
      requests: Array<SubscriberRequest>
    ) {
    executor.execute(
    ActionDirections.factory.createIncidentWithSubscribers(title, priority, requests))
          }

      override fun updateSubscribers(incidentId: String, requests: Array<SubscriberRequest>) {
            executor.execute(ActionDirections.factory.updateSubscribers(incidentId, requests))
          }
    }
