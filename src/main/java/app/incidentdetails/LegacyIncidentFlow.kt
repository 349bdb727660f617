/*
 * Wraps incident detail states as a flow of their legacy incidents; each collect subscribes
 * upstream through LegacyIncidentMapper, which skips states whose incident is null.
 */
package app.incidentdetails

import app.incidentdetails2.IncidentDetailState
import com.evmelin.api.v2.resources.IncidentLegacy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposes the legacy incident from the ViewModel state.
 */
internal class LegacyIncidentFlow(
    private val upstream: Flow<IncidentDetailState>,
) : Flow<IncidentLegacy> {
    override suspend fun collect(collector: FlowCollector<IncidentLegacy>) {
        upstream.collect(LegacyIncidentMapper(collector))
    }
}
