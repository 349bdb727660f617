package app.incidentdetails

import app.automation.LabelValueItem
import app.automation.ServiceDetailWidget
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pushes service detail items into the widget view.
 */
internal class DetailsSetterCollector(
    private val view: ServiceDetailWidget,
) : FlowCollector<LabelValueItem> {
    override suspend fun emit(value: LabelValueItem) {
        // Runs in the collecting coroutine's context, so the widget is updated there.
        view.render(value)
    }
}
