/*
 * Final collector of the links pipeline: each distinct links value from PayloadObserver is
 * rendered straight into the summary view.
 */
package app.incidentdetails

import app.automation.SummaryState2
import app.automation.SummaryView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pushes links updates into the summary view.
 */
internal class PayloadSetterCollector(
    private val view: SummaryView,
) : FlowCollector<SummaryState2> {
    override suspend fun emit(value: SummaryState2) {
        view.render(value)
    }
}
