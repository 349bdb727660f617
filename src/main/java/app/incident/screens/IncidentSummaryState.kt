/*
 * Holds an optional summary, whose presence decides between the card and the empty view, and the
 * message shown when it is absent.
 */
package app.incident.screens

import app.status2.LabeledValue
import com.evmelin.android.ui.widgetlib.ViewState
import ui.messages.Message

data class IncidentSummaryState(
    val summary: LabeledValue?,
    val text: Message,
) : ViewState()
