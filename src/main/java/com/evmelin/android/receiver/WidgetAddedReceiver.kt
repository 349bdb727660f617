package com.evmelin.android.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsScreen

/**
 * Receives the callback of a widget pin request (WidgetPinner): the launcher sends it once the user
 * has placed the widget, and the placement is tracked with the widget's class name.
 */
class WidgetAddedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Analytics.track(
            AnalyticsEvent.WIDGET,
            AnalyticsScreen.PIN_WIDGET,
            AnalyticsAction.SUCCESS,
            intent.getStringExtra(EXTRA_WIDGET_CLASS),
        )
    }

    companion object {
        private const val EXTRA_WIDGET_CLASS = "widget_class"

        /** The callback for AppWidgetManager.requestPinAppWidget, naming the pinned widget's class. */
        @JvmStatic
        fun createPendingIntent(context: Context, widgetClassName: String): PendingIntent {
            val intent = Intent(context, WidgetAddedReceiver::class.java)
                .putExtra(EXTRA_WIDGET_CLASS, widgetClassName)
            return PendingIntent.getBroadcast(
                context,
                widgetClassName.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }
    }
}
