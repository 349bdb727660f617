/*
 * Stores a startup record through the incident repository, then tracks a LAUNCH analytics event on
 * the STARTUP screen: VIEW when storing succeeds, ERROR when it fails. On failure, the error
 * message goes into the analytics properties and is also sent to the log router. The chained
 * result is returned to the caller.
 */
package app.events

import app.incidents.labels.IncidentSource
import app.lifecycle.flow.Result
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.records.IncidentRepository
import app.data.DataSource
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.AnalyticsScreen
import app.util.LogRouter
import com.segment.analytics.Properties
import app.strings.caQMZ7

/**
 * Loads startup data and reports the outcome to analytics.
 */
class StartupLogger(
    private val preferences: IncidentRepository
) : DataSource<Unit> {

    override suspend fun execute(input: Unit): Result<Unit> {
        // The startup record is kept under the source's own name (no account key is known here).
        return preferences.storeRecord(IncidentSource.STARTUP, IncidentSource.STARTUP.name)
            .onSuccess {
                Analytics.track(
                    AnalyticsEvent.LAUNCH,
                    AnalyticsScreen.STARTUP,
                    AnalyticsAction.VIEW,
                    caQMZ7.fwH5g0("jJgu")
                )
            }
            .onFailure { error ->
                Analytics.track(
                    AnalyticsEvent.LAUNCH,
                    AnalyticsScreen.STARTUP,
                    AnalyticsAction.ERROR,
                    caQMZ7.fwH5g0("jJgj"),
                    properties = Properties().putValue(AnalyticsProperty.ERROR.key, error.throwable?.message ?: caQMZ7.fwH5g0("jJgh"))
                )
                // Unlike the analytics property, this message has no fallback, so a null throwable
                // message is appended as the text "null".
                LogRouter.logEvent(caQMZ7.fwH5g0("jJgq"), caQMZ7.fwH5g0("jJgc") + error.throwable?.message)
            }
    }
}
