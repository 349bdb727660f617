package app.incidentdetails

import kotlinx.coroutines.CoroutineScope
import Si.i_2
import app.automation.SummaryWidget

internal class NonNullValueCollectJob(
    private val fragment: IncidentDetailsFragment2,
    private val summaryWidget: SummaryWidget
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only states with non-null details reach the summary widget; the others are skipped.
        i_2.n(NonNullValueFlow(fragment.viewModel.state))
            .collect(SummarySetterCollector(summaryWidget))
    }
}
