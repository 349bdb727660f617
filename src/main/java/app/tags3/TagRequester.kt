/*
 * Turns each handler call into one navigation on the wrapped NavController: a responder-request
 * route built from the four arguments, or the incident tags destination built from the tag array.
 */
package app.tags3

import androidx.navigation.NavController
import app.escalation.ResponderRequestDirections
import app.incidentdetails.destinations.IncidentDestinations
import com.evmelin.api.v2.resources.ResponderRequestTarget
import com.evmelin.api.v2.resources.Tag

internal class TagRequester(private val client: NavController) : TagRequestHandler {
    override fun sendResponderRequest(
        incidentId: String,
        serviceId: String,
        message: String,
        target: ResponderRequestTarget
    ) {
        // Nothing is returned, so callers get nothing back from this request.
        client.navigate(ResponderRequestDirections.create(incidentId, serviceId, message, target))
    }

    override fun addTags(tags: Array<Tag>) {
        // The whole array goes into the destination; an empty array still navigates.
        client.navigate(IncidentDestinations.createTags(tags))
    }
}
