/*
 * Implements MessageSink by turning each log call into a navigation, with category, action and
 * detail packed into one destination built by IncidentDestinations.
 */
package logging

import androidx.navigation.NavController
import app.incidentdetails.destinations.IncidentDestinations

class EventTracker(
    private val sink: NavController
) : MessageSink {

    override fun log(category: String, action: String, detail: String?) {
        sink.navigate(
            IncidentDestinations.createThreeStrings(
                category,
                action,
                detail
            )
        )
    }
}
