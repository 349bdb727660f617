/*
 * Events from OnCallsView: ViewAllClick from the footer row, and OnCallClick from each card's
 * button, where checked carries the entry's primary flag.
 */
package app.incident.screens

import app.schedule2.Schedule2
import com.evmelin.android.ui.widgetlib.ViewEvent

sealed class OnCallsEvent : ViewEvent() {
    object ViewAllClick : OnCallsEvent()
    data class OnCallClick(val onCall: Schedule2, val checked: Boolean) : OnCallsEvent()
}
