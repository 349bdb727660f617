/*
 * Forwards each incident detail state's banner downstream, and passes nothing on for states
 * without one.
 */
package app.incidentdetails

import kotlinx.coroutines.flow.FlowCollector
import app.automation.ItemsState
import app.incidentdetails2.IncidentDetailState

internal class ContentFilterCollector(
    private val collector: FlowCollector<ItemsState>,
) : FlowCollector<IncidentDetailState> {
    override suspend fun emit(value: IncidentDetailState) {
        val nonNullValue = value.banner
        // A null banner emits nothing, so that state causes no render at all.
        nonNullValue?.let {
            collector.emit(it)
        }
    }
}
