/*
 * Forwards each incident detail state's meta counts downstream, and passes nothing on for states
 * without them.
 */
package app.incidentdetails

import kotlinx.coroutines.flow.FlowCollector
import app.automation.IncidentCounts
import app.incidentdetails2.IncidentDetailState

internal class ExtraFilterCollector(
    private val collector: FlowCollector<IncidentCounts>
) : FlowCollector<IncidentDetailState> {
    override suspend fun emit(value: IncidentDetailState) {
        val nonNullValue = value.meta
        // A null meta emits nothing, so that state causes no render.
        nonNullValue?.let {
            collector.emit(it)
        }
    }
}
