/*
 * End collector that renders each badge state it receives into the incident updates section, in
 * the order they arrive.
 */
package app.incidentdetails

import kotlinx.coroutines.flow.FlowCollector
import app.automation.IncidentUpdatesSection
import app.automation.IncidentUpdatesState

internal class DataSetterCollector(
    private val incidentUpdatesSection: IncidentUpdatesSection
) : FlowCollector<IncidentUpdatesState> {
    override suspend fun emit(value: IncidentUpdatesState) {
        incidentUpdatesSection.render(value)
    }
}
