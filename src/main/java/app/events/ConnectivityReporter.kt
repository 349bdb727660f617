/*
 * Reports connectivity as a boolean by negating the stored incident record for the connectivity
 * source, behind a feature flag. With the flag off it returns Success(false) without calling the
 * repository. A fetched Success(true) becomes Success(false), and Success(false) becomes
 * Success(true). On a fetch failure it sends an analytics error event and a log line, then returns
 * the failure it received.
 */
package app.events

import app.incident.ui2.Required
import app.incidents.labels.IncidentSource
import app.lifecycle.flow.Result
import app.records.IncidentRepository
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.AnalyticsScreen
import app.util.LogRouter
import com.segment.analytics.Properties

/**
 * Reads [FeatureFlags], fetches from [IncidentRepository], and logs telemetry on failure.
 * Returns `Result.Success(false)` when the flag is disabled, otherwise the negated fetched value.
 */
class ConnectivityReporter(
    private val connectivity: FeatureFlags,
    private val repository: IncidentRepository
) : Required<Unit, Result<Boolean>> {

    override suspend fun invoke(input: Unit): Result<Boolean> {
        if (!connectivity.isEnabled()) {
            return Result.Success(false)
        }

        // The record is looked up with the CONNECTIVITY source, and that source's enum name serves
        // as the key.
        return when (val result = repository.fetchRecord(IncidentSource.CONNECTIVITY, IncidentSource.CONNECTIVITY.name)) {
            is Result.Success -> Result.Success(!result.value)
            is Result.Failure -> {
                // The error-message property falls back to a decoded constant when the throwable
                // or its message is null.
                Analytics.track(
                    event = AnalyticsEvent.CONNECTIVITY_CHECK,
                    screen = AnalyticsScreen.CONNECTIVITY,
                    action = AnalyticsAction.ERROR,
                    source = TextDecoder.decode("jJghj"),
                    details = Properties().putValue(
                        AnalyticsProperty.ERROR_MESSAGE.errorKey(),
                        result.failure.throwable?.message ?: TextDecoder.decode("jJghh")
                    )
                )
                val detail = result.failure.throwable?.message
                // There is no fallback here, so a null message is appended to the log text as
                // "null".
                LogRouter.logEvent(TextDecoder.decode("jJghq"), TextDecoder.decode("jJghc") + detail)
                result
            }
        }
    }
}
