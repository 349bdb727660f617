/*
 * Immutable state for the incident list screen; every field has a default, so the no-argument
 * constructor gives the initial state.
 */
package app.incident.state

import app.incident.screens.IncidentSummaryState
import app.incident.screens.OnCallsState
import app.status.StatusUiState
import app.status4.StatusItem
import ui.feedback.StateConfig

data class IncidentListState(
    val selection: RangePair = RangePair(),
    val filters: OnCallsState? = null,
    val sorting: app.incident.screens.IncidentListState? = null,
    val tab: StateConfig? = null,
    val summary: IncidentSummaryState? = null,
    val assignee: StatusItem? = null,
    val meta: StatusUiState? = null,
    val items: List<Any> = emptyList(),
    val expanded: Boolean = false,
)
