/*
 * Defines the events the incident summary screen emits: a tap on the summary card, or the dismiss
 * footer.
 */
package app.incident.screens

import com.evmelin.android.ui.widgetlib.ViewEvent

sealed class IncidentSummaryAction : ViewEvent() {
    data class SummaryClickAction(val incidentId: String, val label: String) : IncidentSummaryAction()
    object DismissAction : IncidentSummaryAction()
}
