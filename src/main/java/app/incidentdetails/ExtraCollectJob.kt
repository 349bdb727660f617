/*
 * Streams the non-null meta counts from the fragment's view model state into the incidents summary
 * widget, skipping counts equal to the ones just rendered.
 */
package app.incidentdetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import app.automation.IncidentsSummaryWidget

internal class ExtraCollectJob(
    private val fragment: IncidentDetailsFragment2,
    private val incidentsSummaryWidget: IncidentsSummaryWidget
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Filtering runs before distinctUntilChanged, so a null meta in between never resets the
        // comparison.
        ExtraFilterFlow(fragment.viewModel.state).distinctUntilChanged()
            .collect(ExtraSetterCollector(incidentsSummaryWidget))
    }
}
