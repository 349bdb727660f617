/*
 * State bound to OnCallsView; an empty list selects the empty-state card.
 */
package app.incident.screens

import com.evmelin.android.ui.widgetlib.ViewState

data class OnCallsState(val onCalls: List<OnCallItem>) : ViewState()
