/*
 * Wraps incident detail states as a cold flow of summary items; each collect subscribes upstream
 * anew through a DetailsMapper, which drops states lacking one.
 */
package app.incidentdetails

import app.automation.LabelValueItem
import app.incidentdetails2.IncidentDetailState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts service details payloads from incident detail state emissions.
 */
internal class DetailsFlow(
    private val upstream: Flow<IncidentDetailState>,
) : Flow<LabelValueItem> {
    override suspend fun collect(collector: FlowCollector<LabelValueItem>) {
        upstream.collect(DetailsMapper(collector))
    }
}
