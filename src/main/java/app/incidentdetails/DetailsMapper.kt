/*
 * Forwards each state's summary to the wrapped collector; states with a null summary emit nothing,
 * so downstream never receives null.
 */
package app.incidentdetails

import app.automation.LabelValueItem
import app.incidentdetails2.IncidentDetailState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps incident detail state to service information items.
 */
internal class DetailsMapper(
    private val collector: FlowCollector<LabelValueItem>,
) : FlowCollector<IncidentDetailState> {
    override suspend fun emit(value: IncidentDetailState) {
        value.summary?.let { collector.emit(it) }
    }
}
