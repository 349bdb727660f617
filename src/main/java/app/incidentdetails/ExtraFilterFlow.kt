/*
 * Flow of non-null incident counts taken from incident detail states, built by wrapping each
 * downstream collector in an ExtraFilterCollector.
 */
package app.incidentdetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.automation.IncidentCounts
import app.incidentdetails2.IncidentDetailState

internal class ExtraFilterFlow(
    private val source: Flow<IncidentDetailState>
) : Flow<IncidentCounts> {
    override suspend fun collect(collector: FlowCollector<IncidentCounts>) {
        // Each collect starts a new collection of the source with its own wrapper.
        source.collect(ExtraFilterCollector(collector))
    }
}
