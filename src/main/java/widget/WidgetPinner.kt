/*
 * Asks the AppWidgetManager to pin the on-call widget and records analytics for the attempt. The
 * launcher's answer comes back later through a pending intent aimed at WidgetAddedReceiver, so
 * this code only learns whether the request threw. A failure is logged and tracked. The request
 * event is sent afterward in every case.
 */
package widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.AnalyticsScreen
import app.util.LogRouter
import com.evmelin.android.feature.oncalls.glance.view.OnCallWidgetReceiver
import com.evmelin.android.feature.oncalls.glance.view.OnCallsGlanceWidget as OnCallWidgetView
import com.evmelin.android.receiver.WidgetAddedReceiver
import com.segment.analytics.Properties
import app.strings.caQMZ7

/**
 * Requests pinning the OnCall widget, tracking analytics when the request launches or fails.
 *
 * The result of the pin request is delivered to [WidgetAddedReceiver] through a callback intent.
 */
open class WidgetPinner(private val appWidgetManager: AppWidgetManager) {
    open fun requestPin(context: Context) {
        val className = OnCallWidgetView::class.java.name
        val receiver = ComponentName(context, OnCallWidgetReceiver::class.java)
        // The pin outcome arrives through this pending intent rather than as a return value here.
        val callback = WidgetAddedReceiver.createPendingIntent(context, className)

        try {
            // Passing null means no extra options bundle is sent with the request.
            appWidgetManager.requestPinAppWidget(receiver, null, callback)
        } catch (ex: Exception) {
            // The error property uses the cause's message, not the exception's own message, and
            // falls back to a fixed string when there is no cause or it has no message.
            Analytics.trackWithProperties(
                AnalyticsEvent.WIDGET,
                AnalyticsScreen.PIN_WIDGET,
                AnalyticsAction.PIN_FAILED,
                caQMZ7.fwH5g0("jJIq"),
                caQMZ7.fwH5g0("jJIZ"),
                Properties().putValue(AnalyticsProperty.ERROR_MESSAGE.key(), ex.cause?.message ?: caQMZ7.fwH5g0("jJIc"))
            )
            // String concatenation turns a missing cause message into the text "null" in this log
            // line.
            LogRouter.logTagged(
                caQMZ7.fwH5g0("jJIL"),
                caQMZ7.fwH5g0("jJIR") + ex.cause?.message
            )
        }

        // Tracked whether or not the pin request threw.
        Analytics.track(
            AnalyticsEvent.WIDGET,
            AnalyticsScreen.PIN_WIDGET,
            AnalyticsAction.PIN_REQUESTED,
            caQMZ7.fwH5g0("jJI7"),
            caQMZ7.fwH5g0("jJIi")
        )
    }
}
