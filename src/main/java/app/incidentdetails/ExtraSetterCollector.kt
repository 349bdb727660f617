/*
 * End collector that renders each incident counts value it receives into the incidents summary
 * widget, in arrival order.
 */
package app.incidentdetails

import kotlinx.coroutines.flow.FlowCollector
import app.automation.IncidentCounts
import app.automation.IncidentsSummaryWidget

internal class ExtraSetterCollector(
    private val incidentsSummaryWidget: IncidentsSummaryWidget
) : FlowCollector<IncidentCounts> {
    override suspend fun emit(value: IncidentCounts) {
        incidentsSummaryWidget.render(value)
    }
}
