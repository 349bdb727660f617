package app.oncalls.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import app.incident.ui2.CountTask
import app.oncall.widget.OnCallWidgetSchedule
import app.strings.TextDecoder
import app.util.LogRouter
import app.items.ApiRepository
import com.evmelin.android.feature.oncalls.glance.view.OnCallWidgetReceiver

/**
 * Enqueues the on-call widget work while an [OnCallWidgetReceiver] widget is placed,
 * and cancels it otherwise.
 */
class WidgetRefresher(
    private val updater: ApiRepository,
    private val oncallSource: OnCallWidgetSchedule,
    private val appWidgetManager: AppWidgetManager,
    private val context: Context,
) : CountTask {

    suspend fun run(params: Unit) {
        LogRouter.logMessage(TextDecoder.decode("jqD7"))

        // Detect if any widget instance exists using AppWidgetManager
        // The provider is looked up by the app's package (from the context) plus the receiver's class name.
        val className = OnCallWidgetReceiver::class.java.name
        val componentName = ComponentName(context, className)
        val widgetIds = appWidgetManager.getAppWidgetIds(componentName)
        // Any returned id means at least one widget is placed. An empty array cancels the work
        // instead.
        if (widgetIds.isEmpty().not()) {
            // Widgets exist on the home screen
            LogRouter.logMessage(TextDecoder.decode("jqDH"))
            // Both branches pass oncallSource, one to enqueue and one to cancel.
            updater.enqueue(oncallSource)
        } else {
            // No widget is placed on the home screen
            LogRouter.logMessage(TextDecoder.decode("jqDt"))
            updater.cancel(oncallSource)
        }
    }
}
