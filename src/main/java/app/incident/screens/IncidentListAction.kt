/*
 * Defines the events the incident list screen emits: a tap on one incident row, carrying its id
 * and label, and taps on the header and footer buttons.
 */
package app.incident.screens

import com.evmelin.android.ui.widgetlib.ViewEvent

sealed class IncidentListAction : ViewEvent() {
    /**
     * Holds the incident id and the label built in IncidentListScreen.bindListState: a number
     * label, or a create label when the incident has no number.
     */
    data class IncidentClickAction(val incidentId: String, val label: String) : IncidentListAction()
    data object PrimaryButtonAction : IncidentListAction()
    data object FooterButtonAction : IncidentListAction()
}
