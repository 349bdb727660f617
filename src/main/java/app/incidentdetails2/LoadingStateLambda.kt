/*
 * Shows a loading snackbar, evaluates the view model's event tracker on the IO load source,
 * requests an incident refresh when that evaluation fails, then records a completed load in
 * analytics.
 */
package app.incidentdetails2

import app.identifier.LoadSource
import app.lifecycle.flow.isSuccess
import app.strings.TextDecoder
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsScreen
import com.evmelin.android.R

internal class LoadingStateLambda(
    private val viewModel: IncidentDetailsViewModel
) {

    suspend fun runSuspend() {
        viewModel.showSnackbar(R.string.incident_details_loading)
        val result = viewModel.eventTracker.evaluate(LoadSource.IoDispatcher)
        if (!result.isSuccess()) {
            // The refresh is passed false and runs only on a non-success result.
            viewModel.refreshIncident(false)
        }
        // This runs after either branch, so a completed load is reported even when the evaluation
        // failed.
        Analytics.client.track(
            event = AnalyticsEvent.LOAD,
            screen = AnalyticsScreen.INCIDENT_DETAILS,
            action = AnalyticsAction.COMPLETE,
            category = TextDecoder.decode("j7nV"),
            label = TextDecoder.decode("j7ng")
        )
    }
}
