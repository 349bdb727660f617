package com.evmelin.android.feature.oncalls.glance.view

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/** The on-call widget's provider (the manifest's receiver, with res/xml/oncall_widget_info.xml). */
class OnCallWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = OnCallsGlanceWidget()
}
