/*
 * Loads a list of ids through the session loader, then fetches matching records from the local
 * incident store and converts them with the mapper. A rule check on SyncRules.ALL decides which
 * store query runs, and each outcome is reported to analytics. The tracking helpers share one
 * event shape and differ only in action and properties.
 */
package app.sync4

import app.auth.session.CachedSessionLoader
import app.factory3.RuleEvaluator
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.isTrue as isCacheHit
import app.lifecycle.flow.flatMap as mapItems
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess as onItems
import app.repository2.IncidentRepository
import app.strings.TextDecoder
import app.util.Analytics
import com.segment.analytics.Properties
import enums.Mapper
import rules.SyncRules

/**
 * Loads data
 */
class EventRepository(
    private val localStore: IncidentRepository,
    private val remote: CachedSessionLoader,
    private val dispatcher: RuleEvaluator,
    private val converter: Mapper<Any?, Any?>
) : SyncTask {
    /**
     * A loader failure is logged and returned as it is, with no store access. On success the
     * branch is chosen by the rule result.
     */
    suspend fun load(request: SyncRequest): Result<List<*>> = when (val result = remote.execute(Unit)) {
        is Result.Failure -> {
            Analytics.tracker.track(
                Analytics.AnalyticsScreen.INCIDENTS,
                Analytics.AnalyticsFeature.SYNC,
                Analytics.AnalyticsAction.ERROR,
                TextDecoder.decode("jt3O"),
                TextDecoder.decode("jt34"),
                Properties().putValue(
                    Analytics.AnalyticsProperty.ERROR_MESSAGE.key(),
                    result.error.throwable?.message ?: TextDecoder.decode("jt30")
                )
            )
            // The original Failure is passed back to the caller.
            result
        }
        is Result.Success -> {
            // A null payload becomes an empty list, so the store query still runs, with no ids.
            val items = result.value ?: emptyList()
            // When the rule result is not true, fetchIncidents is used; when it is true,
            // fetchAlertsByIds is used.
            if (!dispatcher.evaluate(SyncRules.ALL).isCacheHit()) {
                localStore.fetchIncidents(items as List<String>, request.name, request.page)
                    .onItems {
                        // Here the flag is false, so the SOURCE property records the
                        // fetchIncidents path.
                        trackSync(success = false)
                    }
                    .onFailure { trackResult(success = false, failure = it) }
                    .mapItems {
                        // The mapper output is cast to List<*> and wrapped as a new Success.
                        Result.Success(converter.map(it) as List<*>)
                    }
            } else {
                // Cache hit
                localStore.fetchAlertsByIds(items as List<String>, request.name, request.page)
                    .onItems {
                        trackSync(success = true)
                    }
                    .onFailure { trackResult(success = true, failure = it) }
                    .mapItems {
                        Result.Success(converter.map(it) as List<*>)
                    }
            }
        }
    }

    /**
     * Logs an ERROR event with a SOURCE value chosen by the flag. A missing throwable or message
     * falls back to a fixed decoded text.
     */
    private fun trackResult(success:Boolean, failure: Failure) {
        Analytics.tracker.track(
            Analytics.AnalyticsScreen.INCIDENTS,
            Analytics.AnalyticsFeature.SYNC,
            Analytics.AnalyticsAction.ERROR,
            TextDecoder.decode("jt3J"),
            TextDecoder.decode("jt3H"),
            Properties().putValue(
                Analytics.AnalyticsProperty.SOURCE.key(),
                if (success) TextDecoder.decode("jt3L") else TextDecoder.decode("jt37")
            ).putValue(
                Analytics.AnalyticsProperty.ERROR_MESSAGE.key(),
                failure.throwable?.message ?: TextDecoder.decode("jt3i")
            )
        )
    }

    /**
     * Logs a SUCCESS event carrying only the SOURCE property, with no error details.
     */
    private fun trackSync(success:Boolean) {
        Analytics.tracker.track(
            Analytics.AnalyticsScreen.INCIDENTS,
            Analytics.AnalyticsFeature.SYNC,
            Analytics.AnalyticsAction.SUCCESS,
            TextDecoder.decode("jt3V"),
            TextDecoder.decode("jt3g"),
            Properties().putValue(
                Analytics.AnalyticsProperty.SOURCE.key(),
                if (success) TextDecoder.decode("jt3t") else TextDecoder.decode("jt3k")
            )
        )
    }

    /**
     * name may be null; name and page are passed unchanged to whichever store query runs.
     */
    data class SyncRequest(val name:String?, val page: Int)
}
