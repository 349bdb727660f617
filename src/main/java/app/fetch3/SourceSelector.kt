/*
 * Chooses the data source for a DetailType: incident timeline, flow and startup each get their
 * injected source, and any other type, OTHER included, yields null, so callers must handle a
 * missing source.
 */
package app.fetch3

import app.data.DataSource
import app.events.StartupLogger
import app.fetch.FlowLoader
import app.incident.timeline.IncidentTimelineUseCase
import spotlight.DetailType
import enums.Mapper

class SourceSelector(
    private val primarySource: IncidentTimelineUseCase,
    private val secondarySource: FlowLoader,
    private val tertiarySource: StartupLogger,
) : Mapper<DetailType, DataSource<*>?> {
    override fun map(value: DetailType): DataSource<*>? =
        when (value) {
            DetailType.INCIDENT_TIMELINE -> primarySource
            DetailType.FLOW -> secondarySource
            DetailType.STARTUP -> tertiarySource
            else -> null
        }
}
