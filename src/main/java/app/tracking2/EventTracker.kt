package app.tracking2

import app.incidentdetails.destinations.IncidentDestinations
import app.api.ApiRequestExecutor
import org.joda.time.DateTime

/**
 * Each tracking call becomes exactly one request handed to the executor; this class keeps no state
 * beyond it.
 */
class EventTracker(private val sink: ApiRequestExecutor) : ShiftDetailViewModel {

    override fun trackEvent(
            category: String,
            action: String?,
            company: String?,
            start: DateTime?,
            end: DateTime?,
            service: DateTime?
    ) {
        sink.R(IncidentDestinations.factory.createDateRange(category, action, company, start, end, service))
    }

    override fun trackView(screenName: String, version: String) {
        sink.R(IncidentDestinations.factory.createStringPair(version, screenName))
    }

    /**
     * Only epoch millis and zone id are sent, e.g. DateTime(1500, UTC) gives 1500 and "UTC".
     */
    override fun trackTiming(category: String, name: String, durationMillis: DateTime) {
        sink.R(
                IncidentDestinations.factory.createLongId(
                        name,
                        category,
                        durationMillis.millis,
                        durationMillis.zone.id
                )
        )
    }
}
