package app.incidentdetails

import app.automation.SummaryState2
import app.incidentdetails2.IncidentDetailState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps incident detail state to the links payload used by the summary view.
 */
internal class PayloadMapper(
    private val collector: FlowCollector<SummaryState2>,
) : FlowCollector<IncidentDetailState> {
    override suspend fun emit(value: IncidentDetailState) {
        // A null links value is skipped, so the view keeps its last payload.
        value.links?.let { collector.emit(it) }
    }
}
