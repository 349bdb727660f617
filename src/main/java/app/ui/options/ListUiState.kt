package app.ui.options

/**
 * The defaults describe an empty, idle, hidden list filtered by SortOrder.x.
 */
internal data class ListUiState(
    val items: List<SortOrder> = emptyList(),
    val isLoading: Boolean = false,
    val filter: SortOrder = SortOrder.x,
    val isEditable: Boolean = false,
    val isVisible: Boolean = false
)
