package app.incidentdetails

import kotlinx.coroutines.CoroutineScope
import Si.i_2
import app.automation.IncidentsSummaryWidget

internal class ExtraCollectJob(
    private val fragment: IncidentDetailsFragment2,
    private val incidentsSummaryWidget: IncidentsSummaryWidget
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The summary widget is updated only from states with non-null meta; null meta skips
        // setData.
        i_2.n(ExtraFilterFlow(fragment.viewModel.state))
            .collect(ExtraSetterCollector(incidentsSummaryWidget))
    }
}
