/*
 * Emits each state's tags value unchanged, even when null, so a null reaches
 * ItemVisibilityCollector, which hides the widget in that case.
 */
package app.incidentdetails

import app.automation.ConferenceNumbersState
import app.incidentdetails2.IncidentDetailState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts conference number state from incident detail emissions.
 */
internal class ItemMapper(
    private val collector: FlowCollector<ConferenceNumbersState?>,
) : FlowCollector<IncidentDetailState> {
    override suspend fun emit(value: IncidentDetailState) {
        collector.emit(value.tags)
    }
}
