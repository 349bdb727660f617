/*
 * End collector that renders each banner it receives into the action log section, in the order
 * they arrive.
 */
package app.incidentdetails

import kotlinx.coroutines.flow.FlowCollector
import app.automation.ActionLogSection
import app.automation.ItemsState

internal class ContentSetterCollector(
    private val actionLogSection: ActionLogSection
) : FlowCollector<ItemsState> {
    override suspend fun emit(value: ItemsState) {
        actionLogSection.render(value)
    }
}
