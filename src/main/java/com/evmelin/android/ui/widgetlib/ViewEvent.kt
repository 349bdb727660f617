package com.evmelin.android.ui.widgetlib

import app.incident.ui2.ClickEvent

/**
 * Something the user did in a widget, passed to the widget's event listener. A widget's rows bind
 * these as their click events (Component.bindClick, ListItemView.clickEvent).
 */
abstract class ViewEvent : ClickEvent
