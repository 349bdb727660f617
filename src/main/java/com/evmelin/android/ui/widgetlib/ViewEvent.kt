package com.evmelin.android.ui.widgetlib

/**
 * Something the user did in a widget, passed to the widget's event listener.
 */
abstract class ViewEvent
