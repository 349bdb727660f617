/*
 * Holds the screen state for a list of past incidents: the items, a loading flag, the chosen sort
 * order, and editable and visible flags.
 */
package app.ui.options

data class ListUiState(
    val items: List<com.evmelin.api.v2.resources.PastIncident> = emptyList(),
    val isLoading: Boolean = false,
    val filter: SortOrder = SortOrder.x,
    val isEditable: Boolean = false,
    val isVisible: Boolean = false
)
