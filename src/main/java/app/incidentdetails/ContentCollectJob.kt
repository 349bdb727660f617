/*
 * Streams the non-null banner from the fragment's view model state into the action log section,
 * skipping a banner equal to the one just rendered.
 */
package app.incidentdetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import app.automation.ActionLogSection

internal class ContentCollectJob(
    private val fragment: IncidentDetailsFragment2,
    private val actionLogSection: ActionLogSection
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends for as long as the state flow keeps emitting, so this job lasts as long
        // as its coroutine does.
        ContentFilterFlow(fragment.viewModel.state).distinctUntilChanged()
            .collect(ContentSetterCollector(actionLogSection))
    }
}
