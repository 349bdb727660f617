/*
 * Records each event by navigating the given NavController to a destination built from its
 * category, action and label.
 */
package app.analytics4

import androidx.navigation.NavController
import app.incidentdetails.destinations.IncidentDestinations

class ClientEventSink(private val client: NavController) : Recorder {

    override fun record(category: String, action: String, label: String) {
        client.navigate(IncidentDestinations.createThreeStrings(category, action, label))
    }
}
