package com.evmelin.android.ui.widgetlib

/**
 * The data that a widget shows. Each widget binds its own subclasses.
 */
abstract class ViewState
