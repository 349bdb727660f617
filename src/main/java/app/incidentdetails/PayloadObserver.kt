package app.incidentdetails

import app.automation.SummaryView
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Starts collecting links payload updates from the incident detail ViewModel.
 */
internal class PayloadObserver(
    private val fragment: IncidentDetailsFragment2,
    private val view: SummaryView,
) {
    suspend fun observe() {
        val stateFlow = fragment.viewModel.observeState()
        // Nulls are removed before deduplication, so a null between two equal payloads causes no
        // repeated setData.
        PayloadFlow(stateFlow).distinctUntilChanged()
            .collect(PayloadSetterCollector(view))
    }
}
