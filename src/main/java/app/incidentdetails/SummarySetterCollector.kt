/*
 * Renders every SummaryState it receives straight into the summary widget, with no filtering or
 * deduplication of its own.
 */
package app.incidentdetails

import app.automation.SummaryState
import app.automation.SummaryWidget
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pushes summary state into the widget view.
 */
internal class SummarySetterCollector(
    private val view: SummaryWidget,
) : FlowCollector<SummaryState> {
    override suspend fun emit(value: SummaryState) {
        view.render(value)
    }
}
