/*
 * Loads one page of items from one of two repository calls, chosen by a rule evaluation. When the
 * evaluation is true it calls fetchIncident, otherwise fetchAlerts. Each branch logs an analytics
 * state event on success or a result event on failure, flagged with which source ran. It then maps
 * the payload through the mapper into PagedItems.
 */
package app.sync4

import app.factory3.RuleEvaluator
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Failure
import app.lifecycle.flow.PagedItems
import app.lifecycle.flow.Result
import app.lifecycle.flow.isSuccess
import app.lifecycle.flow.flatMap
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.repository2.IncidentRepository
import app.strings.TextDecoder
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.AnalyticsScreen
import com.segment.analytics.Properties
import enums.Mapper
import rules.Rule

class PageLoader(
    private val pageSource: IncidentRepository,
    private val dispatcher: RuleEvaluator,
    private val mapper: Mapper<Any?, Any?>
) : SyncTask {

    /**
     * Both fields are passed unchanged to whichever fetch method runs, so a null pageId reaches
     * the repository as null.
     */
    data class PageRequest(val pageId: String?, val pageNumber: Int)

    // The rule decides whether pages come from the primary source or the fallback.
    suspend fun load(request: PageRequest): Result<PagedItems<*>> =
        dispatcher.evaluate(Rule.PRIMARY_PAGE_SOURCE)
            .takeIf {
                /**
                 * The primary source is used only when the evaluation succeeded and its value is
                 * true. A failed or false evaluation makes this null.
                 */
                var enabled = false
                /**
                 * The equality check means a null or non-Boolean value also leaves enabled false.
                 */
                it.onSuccess { value -> enabled = value == true }
                enabled
            }
            ?.run {
                // Inside run the receiver is the evaluation result and is not used; only the
                // request fields drive this fetch.
                pageSource.fetchIncident(request.pageId, request.pageNumber)
                    .onSuccess { logState(true) }
                    .onFailure { logResult(true, it) }
                    .flatMap {
                        // The mapper must return a PagedItems here, since any other type makes the
                        // cast throw.
                        Result.Success(mapper.map(it) as PagedItems<*>)
                    }
            }
            ?: pageSource.fetchAlerts(request.pageId, request.pageNumber)
                .onSuccess { logState(false) }
                .onFailure { logResult(false, it) }
                .flatMap {
                    // Reached when the evaluation is false, not a Boolean, or failed; for example,
                    // Success(false) makes takeIf yield null, so the elvis picks this fetch.
                    Result.Success(mapper.map(it) as PagedItems<*>)
                }

    /**
     * The result flag is true when the primary source was used and picks one of two success
     * labels; the error message falls back to a fixed decoded text when the throwable or its
     * message is null.
     */
    private fun logResult(
        result: Boolean,
        it: Failure
    ) {
        Analytics.track(
            AnalyticsEvent.SYNC,
            AnalyticsScreen.SYNC,
            AnalyticsAction.RESULT,
            TextDecoder.decode("jt3u"),
            TextDecoder.decode("jt38"),
            Properties()
                .putValue(
                    AnalyticsProperty.SUCCESS.key(),
                    TextDecoder.decode(
                        if (result) "jt3D" else "jt3x"
                    )
                )
                .putValue(AnalyticsProperty.ERROR_MESSAGE.key(), it.throwable?.message ?: TextDecoder.decode("jt3y"))

        )

    }

    /**
     * This is called only after a successful fetch, with the same primary-source flag.
     */
    private fun logState(result: Boolean) {
        Analytics.track(
            AnalyticsEvent.SYNC,
            AnalyticsScreen.SYNC,
            AnalyticsAction.STATE,
            TextDecoder.decode("jt31"),
            TextDecoder.decode("jt36"),
            Properties().putValue(
                AnalyticsProperty.SUCCESS.key(),
                TextDecoder.decode(
                    if (result) "jt32" else "jt3w"
                )
            )
        )
    }

}
