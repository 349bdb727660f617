/*
 * End collector that hands each summary state to the summary widget's setData, in the order the
 * states arrive.
 */
package app.incidentdetails

import kotlinx.coroutines.flow.FlowCollector
import app.automation.SummaryState
import app.automation.SummaryWidget

internal class SummarySetterCollector(
    private val repeaterSelfChaining: SummaryWidget
) : FlowCollector<SummaryState> {
    override suspend fun emit(value: SummaryState) {
        repeaterSelfChaining.setData(value)
    }
}
