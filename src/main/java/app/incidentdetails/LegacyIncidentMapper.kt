package app.incidentdetails

import app.incidentdetails2.IncidentDetailState
import com.evmelin.api.v2.resources.IncidentLegacy
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps incident detail emissions to their legacy incident, skipping states without one.
 */
internal class LegacyIncidentMapper(
    private val collector: FlowCollector<IncidentLegacy>,
) : FlowCollector<IncidentDetailState> {
    override suspend fun emit(value: IncidentDetailState) {
        // States with a null incident are dropped, so downstream never receives null.
        value.incident?.let { collector.emit(it) }
    }
}
