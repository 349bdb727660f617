/*
 * Wraps incident detail states as a flow of their links; on collect, PayloadMapper forwards each
 * non-null links and skips null ones.
 */
package app.incidentdetails

import app.automation.SummaryState2
import app.incidentdetails2.IncidentDetailState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts the links payload from incident detail state.
 */
internal class PayloadFlow(
    private val upstream: Flow<IncidentDetailState>,
) : Flow<SummaryState2> {
    override suspend fun collect(collector: FlowCollector<SummaryState2>) {
        upstream.collect(PayloadMapper(collector))
    }
}
