/*
 * Streams the non-null badge from the fragment's view model state into the incident updates
 * section, skipping a badge equal to the one just rendered.
 */
package app.incidentdetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import app.automation.IncidentUpdatesSection

internal class DataCollectJob(
    private val fragment: IncidentDetailsFragment2,
    private val incidentUpdatesSection: IncidentUpdatesSection
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Filtering runs before distinctUntilChanged, so a null badge in between never resets the
        // comparison.
        DataFilterFlow(fragment.viewModel.state).distinctUntilChanged()
            .collect(DataSetterCollector(incidentUpdatesSection))
    }
}
