package app.lifecycle.flow

/**
 * Immutable snapshot of a list of items with a position and a flag for further items.
 */
data class PagedItems(
    val items: List<Any?>,
    val position: Int = 0,
    val hasMore: Boolean = false,
)
