/*
 * Flow of non-null summary states taken from incident detail states, built by wrapping each
 * downstream collector in a NonNullValueCollector.
 */
package app.incidentdetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.automation.SummaryState
import app.incidentdetails2.IncidentDetailState

internal class NonNullValueFlow(
    private val source: Flow<IncidentDetailState>,
) : Flow<SummaryState> {
    override suspend fun collect(collector: FlowCollector<SummaryState>) {
        // Each collect starts a new collection of the source with its own wrapper.
        source.collect(NonNullValueCollector(collector))
    }
}
