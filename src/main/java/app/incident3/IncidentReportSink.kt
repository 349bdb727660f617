package app.incident3

import org.joda.time.DateTime

/**
 * Starts reporting an incident with what is already known of it (IncidentReporter opens the
 * report screen with these values).
 */
interface IncidentReportSink {
    fun report(
        title: String,
        summary: String?,
        page: String?,
        impactedStart: DateTime?,
        lastStateChange: DateTime?,
        detection: DateTime?
    )
}
