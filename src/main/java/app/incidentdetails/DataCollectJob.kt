package app.incidentdetails

import kotlinx.coroutines.CoroutineScope
import Si.i_2
import app.automation.IncidentUpdatesSection

internal class DataCollectJob(
    private val fragment: IncidentDetailsFragment2,
    private val incidentUpdatesSection: IncidentUpdatesSection
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only non-null badge values reach the updates section; a null badge skips setData
        // entirely.
        i_2.n(DataFilterFlow(fragment.viewModel.state))
            .collect(DataSetterCollector(incidentUpdatesSection))
    }
}
