/*
 * Handles a failed load on the incident details screen: it shows a snackbar through the view
 * model, then reports a load failure to analytics with the error message attached.
 */
package app.incidentdetails2

import app.lifecycle.flow.Failure
import app.strings.TextDecoder
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.AnalyticsScreen
import com.segment.analytics.Properties
import com.evmelin.android.R

internal class ErrorTrackingLambda(
    private val viewModel: IncidentDetailsViewModel
) {

    suspend fun runSuspend(param: Failure) {
        viewModel.showSnackbar(R.string.incidents_empty)
        // If the throwable or its message is null, a decoded constant is used instead, so the
        // error message property is always present.
        val properties = Properties().putValue(
            AnalyticsProperty.ERROR_MESSAGE.key(),
            param.throwable?.message ?: TextDecoder.decode("j7nhS")
        )
        Analytics.client.track(
            event = AnalyticsEvent.LOAD,
            screen = AnalyticsScreen.INCIDENT_DETAILS,
            action = AnalyticsAction.FAIL,
            category = TextDecoder.decode("j7nhK"),
            label = TextDecoder.decode("j7nhX"),
            properties = properties
        )
    }
}
