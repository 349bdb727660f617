/*
 * Runs a widget action through the item repository and reacts to the outcome. runAction converts
 * the action with OnCallsGlanceState.toPreferences and passes it to fetchItems. On success it
 * refreshes every instance of the on-call Glance widget and then records an analytics event. On
 * failure it records an error event instead. The context given at construction is the one used for
 * the widget refresh.
 */
package app.glance

import android.content.Context
import androidx.glance.appwidget.updateAll
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.incident.ui2.SyncTask
import app.mapper2.Action
import app.repository.ItemRepository
import app.strings.TextDecoder
import app.util.Analytics
import com.evmelin.android.feature.oncalls.glance.view.OnCallsGlanceWidget
import com.segment.analytics.Properties
import java.util.Objects
import state.OnCallsGlanceState

class GlanceUpdateHandler(
    private val service: ItemRepository,
    private val context: Context
) : SyncTask {

    suspend fun runAction(action: Action): Result<Unit> {
        Objects.toString(action)
        return service.fetchItems(OnCallsGlanceState.toPreferences(action))
            .onSuccess {
                // The refresh runs before tracking, so if updateAll throws, no update event is
                // recorded for this action.
                updateGlance()
                trackAction(action)
            }
            .onFailure {
                trackError(it)
            }
    }

    /**
     * Logs an ERROR event for the glance widget screen, with the failure's message as a property,
     * or a fixed decoded text when that message is null.
     */
    private fun trackError(it: Failure) {
        app.util.Analytics.trackEvent(
            app.util.Analytics.AnalyticsScreen.GLANCE_WIDGET,
            app.util.Analytics.AnalyticsCategory.GLANCE,
            app.util.Analytics.AnalyticsAction.ERROR,
            TextDecoder.decode("jiq4"),
            properties = Properties().putValue(
                app.util.Analytics.AnalyticsProperty.ERROR_MESSAGE.key,
                it.message ?: TextDecoder.decode(
                    "jiqO"
                )
            )
        )
    }

    private fun trackAction(action: Action) {
        // Only Action.Failed produces an event, and other actions log nothing. The inner when is
        // an argument value, so it must cover every Kind, and adding a kind needs its own label
        // here.
        when (action) {
            is Action.Failed -> {
                app.util.Analytics.trackEvent(
                    app.util.Analytics.AnalyticsScreen.GLANCE_WIDGET,
                    app.util.Analytics.AnalyticsCategory.GLANCE,
                    app.util.Analytics.AnalyticsAction.UPDATED,
                    when (action.kind) {
                        Action.Kind.THIRD -> TextDecoder.decode(
                            "jiq5"
                        )
                        Action.Kind.SECOND -> TextDecoder.decode(
                            "jiqg"
                        )
                        Action.Kind.FIRST -> TextDecoder.decode(
                            "jiqV"
                        )
                    }
                )
            }
            else -> {}
        }
    }

    /**
     * Public so the widget can be refreshed without a repository call; runAction calls it only
     * after fetchItems succeeds.
     */
    suspend fun updateGlance() {
        OnCallsGlanceWidget().updateAll(context)
    }
}
