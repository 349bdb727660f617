package app.incidentdetails

import app.automation.ServiceDetailWidget
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Starts collecting service detail updates from the incident detail ViewModel.
 */
internal class DetailsObserver(
    private val fragment: IncidentDetailsFragment2,
    private val view: ServiceDetailWidget,
) {
    suspend fun observe() {
        val stateFlow = fragment.viewModel.observeState()
        // Nulls are removed before deduplication, so only a changed non-null summary reaches the
        // widget.
        DetailsFlow(stateFlow).distinctUntilChanged()
            .collect(DetailsSetterCollector(view))
    }
}
