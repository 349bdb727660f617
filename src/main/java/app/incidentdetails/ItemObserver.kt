/*
 * Connects the conference numbers widget to incident detail state, passing each state's tags
 * through ItemFlow to ItemVisibilityCollector.
 */
package app.incidentdetails

import app.automation.ConferenceNumbersWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Starts collecting conference numbers updates from the incident detail ViewModel.
 */
internal class ItemObserver(
    private val fragment: IncidentDetailsFragment2,
    private val view: ConferenceNumbersWidget,
) {
    suspend fun observe(scope: CoroutineScope) {
        val stateFlow = fragment.viewModel.observeState()
        // Repeated equal tags values, including repeated nulls, are dropped, so the widget is not
        // re-rendered for them.
        ItemFlow(stateFlow).distinctUntilChanged()
            .collect(ItemVisibilityCollector(scope, view))
    }
}
