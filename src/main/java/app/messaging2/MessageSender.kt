/*
 * Implements MessageSink by turning each call into a navigation on the held NavController, built
 * either from a message or from parent, incident and update ids.
 */
package app.messaging2

import androidx.navigation.NavController
import app.incidentdetails.destinations.IncidentDestinations
import app.incidentdetails.Directions

class MessageSender(private val dispatcher: NavController) : MessageSink {
    override fun sendMessage(message: String) {
        dispatcher.navigate(IncidentDestinations.createMessageAction(message))
    }

    override fun sendWithIds(parent: String, incidentId: String, updateId: String) {
        dispatcher.navigate(Directions.createAction(parent, incidentId, updateId))
    }
}
