/*
 * Implements ShiftDetailViewModel by turning each call into one navigation on the wrapped
 * NavController, with IncidentDestinations building each destination from the call's arguments.
 */
package app.tracking2

import app.incidentdetails.destinations.IncidentDestinations
import androidx.navigation.NavController
import org.joda.time.DateTime

class EventTracker(private val sink: NavController) : ShiftDetailViewModel {

    override fun overrideShift(
            category: String,
            action: String?,
            company: String?,
            start: DateTime?,
            end: DateTime?,
            service: DateTime?
    ) {
        sink.navigate(IncidentDestinations.createDateRange(category, action, company, start, end, service))
    }

    override fun requestSwap(screenName: String, version: String) {
        // The destination receives version first and screenName second.
        sink.navigate(IncidentDestinations.createStringPair(version, screenName))
    }

    override fun requestCover(category: String, name: String, durationMillis: DateTime) {
        sink.navigate(
                IncidentDestinations.createLongId(
                        name,
                        category,
                        durationMillis.millis,
                        durationMillis.zone.id
                )
        )
    }
}
