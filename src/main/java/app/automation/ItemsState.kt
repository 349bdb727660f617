/*
 * Wraps an untyped item list as view state for a widget.
 */
package app.automation

import com.evmelin.android.ui.widgetlib.ViewState

data class ItemsState(val items: List<Any>) : ViewState()
