/*
 * Sends each message by navigating the held NavController to the destination that
 * IncidentDestinations builds from the message text.
 */
package app.logging2

import androidx.navigation.NavController
import app.incidentdetails.destinations.IncidentDestinations

class MessageSender(private val sink: NavController) : MessageSink {
    override fun send(message: String) {
        sink.navigate(IncidentDestinations.createString(message))
    }
}
