/*
 * Forwards each incident detail state's details downstream, and passes nothing on for states
 * without them.
 */
package app.incidentdetails

import kotlinx.coroutines.flow.FlowCollector
import app.automation.SummaryState
import app.incidentdetails2.IncidentDetailState

internal class NonNullValueCollector(
    private val collector: FlowCollector<SummaryState>,
) : FlowCollector<IncidentDetailState> {
    override suspend fun emit(value: IncidentDetailState) {
        val nonNullValue = value.details
        // A null details value emits nothing, so the widget gets no setData for that state.
        nonNullValue?.let {
            collector.emit(it)
        }
    }
}
