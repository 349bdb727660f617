package app.incidentdetails

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Watches for incident emissions to decide when to refresh a selected section.
 */
internal class IncidentSectionWatcher(
    private val fragment: IncidentDetailsFragment2,
) {
    suspend fun watch() {
        val incidentFlow = fragment.viewModel.observeState()
        // Emissions equal to the previous incident are dropped, so an unchanged incident never
        // triggers a refresh.
        LegacyIncidentFlow(incidentFlow).distinctUntilChanged()
            .collect(StatusSectionCollector(fragment))
    }
}
