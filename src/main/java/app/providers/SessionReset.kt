/*
 * Dispatches a Tag2's two identifiers through the RequestDispatcher and records the outcome as a
 * SESSION_RESET analytics event. On failure it logs the throwable first, if there is one. After
 * either outcome, the widget refresher runs, and then the widget toggle.
 */
package app.providers

import app.factory3.RequestDispatcher
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.oncalls.widget.WidgetRefresher
import app.oncalls.widget.WidgetToggle
import app.strings.TextDecoder
import app.util.Analytics
import app.util.LogRouter
import com.segment.analytics.Properties

class SessionReset(
    private val store: RequestDispatcher,
    private val cache: WidgetRefresher,
    private val settings: WidgetToggle
) {
    /**
     * first and second are passed to IdentifierPair in that order.
     */
    data class Tag2(val first: String, val second: String)

    suspend fun reset(params: Tag2) {
        val result = store.dispatch(
            RequestDispatcher.IdentifierPair(
                params.first,
                params.second
            )
        )

        result.onSuccess {
            Analytics.client.track(
                Analytics.AnalyticsEvent.SESSION_RESET,
                action = Analytics.AnalyticsAction.SUCCESS,
                label = TextDecoder.decode("jJV7")
            )
        }.onFailure { err ->
            err.throwable?.let { LogRouter.logExceptionWithTag(TextDecoder.decode("jJVk"), it) }
            // The error message falls back to a decoded default when there is no throwable or the
            // throwable has no message.
            Analytics.client.track(
                Analytics.AnalyticsEvent.SESSION_RESET,
                action = Analytics.AnalyticsAction.ERROR,
                label = TextDecoder.decode("jJVg"),
                properties = Properties().putValue(
                    Analytics.AnalyticsProperty.ERROR_MESSAGE.key(),
                    err.throwable?.message ?: TextDecoder.decode("jJVV")
                )
            )
        }

        /**
         * This runs on success and on failure alike, because onSuccess and onFailure only observe
         * the result.
         */
        cache.run(Unit)
        settings.run(Unit)
    }
}
