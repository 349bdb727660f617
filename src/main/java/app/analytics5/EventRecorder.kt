/*
 * Turns event-style calls into navigation: each method builds a destination through
 * IncidentDestinations from its arguments and hands it to the held NavController. The flag given
 * at construction chooses between two destinations on every timed call, so one recorder keeps one
 * behaviour for its lifetime.
 */
package app.analytics5

import app.incidentdetails.destinations.IncidentDestinations
import androidx.navigation.NavController
import org.joda.time.DateTime
import app.strings.caQMZ7

internal class EventRecorder(
    private val sink: NavController,
    private val includeTimeZone: Boolean
) : AnalyticsEventSink {

    override fun logRangeEvent(
        eventName: String,
        subject: String?,
        detail: String?,
        start: DateTime?,
        end: DateTime?,
        last: DateTime?
    ) {
        sink.navigate(
            IncidentDestinations.createDateRange(
                eventName,
                subject,
                detail,
                start,
                end,
                last
            )
        )
    }

    override fun logEvent(
        eventName: String,
        subject: String
    ) {
        // The subject goes in before the event name here, the reverse of the parameter order.
        sink.navigate(
            IncidentDestinations.createStringPair(
                subject,
                eventName
            )
        )
    }

    override fun logTimedEvent(
        eventName: String,
        subject: String,
        time: DateTime
    ) {
        // When the flag is true the time argument is not used; otherwise its epoch millis and zone
        // id travel with the destination.
        when {
            includeTimeZone -> sink.navigate(
                IncidentDestinations.createNullableStrings(
                    caQMZ7.fwH5g0(
                        "jtU7"
                    ), subject, eventName
                )
            )

            else -> sink.navigate(
                IncidentDestinations.createLongId(
                    subject,
                    eventName,
                    time.millis,
                    time.zone.id
                )
            )
        }
    }
}
