/*
 * Streams the non-null details from the fragment's view model state into the summary widget,
 * skipping details equal to those just set.
 */
package app.incidentdetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import app.automation.SummaryWidget

internal class NonNullValueCollectJob(
    private val fragment: IncidentDetailsFragment2,
    private val summaryWidget: SummaryWidget
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Filtering runs before distinctUntilChanged, so a null details value in between never
        // resets the comparison.
        NonNullValueFlow(fragment.viewModel.state).distinctUntilChanged()
            .collect(SummarySetterCollector(summaryWidget))
    }
}
