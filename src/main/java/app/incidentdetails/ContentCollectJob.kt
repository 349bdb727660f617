package app.incidentdetails

import kotlinx.coroutines.CoroutineScope
import Si.i_2
import app.automation.ActionLogSection

internal class ContentCollectJob(
    private val fragment: IncidentDetailsFragment2,
    private val actionLogSection: ActionLogSection
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only states with a non-null banner update the action log section; null banners are
        // skipped.
        i_2.n(ContentFilterFlow(fragment.viewModel.state))
            .collect(ContentSetterCollector(actionLogSection))
    }
}
