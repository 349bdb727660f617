/*
 * Incident list screen state: rows plus loading, empty and error flags.
 */
package incidentlist

import app.automation.InvocationDetails

data class IncidentListState(
    val items: List<InvocationDetails> = emptyList(),
    val isLoading: Boolean = false,
    val isEmpty: Boolean = false,
    val hasError: Boolean = false
)
