/*
 * Turns incident detail states into a flow of their tags, one emission per upstream state with
 * null included; ItemMapper does the per-state mapping when collected.
 */
package app.incidentdetails

import app.automation.ConferenceNumbersState
import app.incidentdetails2.IncidentDetailState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposes conference number state from the incident detail ViewModel.
 */
internal class ItemFlow(
    private val upstream: Flow<IncidentDetailState>,
) : Flow<ConferenceNumbersState?> {
    override suspend fun collect(collector: FlowCollector<ConferenceNumbersState?>) {
        upstream.collect(ItemMapper(collector))
    }
}
