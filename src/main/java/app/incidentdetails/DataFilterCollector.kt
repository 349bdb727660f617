/*
 * Forwards each incident detail state's badge downstream, and passes nothing on for states without
 * one.
 */
package app.incidentdetails

import kotlinx.coroutines.flow.FlowCollector
import app.automation.IncidentUpdatesState
import app.incidentdetails2.IncidentDetailState

internal class DataFilterCollector(
    private val collector: FlowCollector<IncidentUpdatesState>,
) : FlowCollector<IncidentDetailState> {
    override suspend fun emit(value: IncidentDetailState) {
        val nonNullValue = value.badge
        // A null badge emits nothing, so that state causes no render at all.
        nonNullValue?.let {
            collector.emit(it)
        }
    }
}
