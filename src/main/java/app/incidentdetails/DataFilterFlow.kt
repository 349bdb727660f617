/*
 * Flow of non-null badges taken from incident detail states, built by wrapping each downstream
 * collector in a DataFilterCollector.
 */
package app.incidentdetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.automation.IncidentUpdatesState
import app.incidentdetails2.IncidentDetailState

internal class DataFilterFlow(
    private val source: Flow<IncidentDetailState>
) : Flow<IncidentUpdatesState> {
    override suspend fun collect(collector: FlowCollector<IncidentUpdatesState>) {
        // Each collect starts a new collection of the source with its own wrapper.
        source.collect(DataFilterCollector(collector))
    }
}
