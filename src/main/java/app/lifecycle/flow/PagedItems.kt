package app.lifecycle.flow

/**
 * Immutable snapshot of a list of items with a position and a flag for further items.
 */
data class PagedItems<out T>(
    val items: List<T>,
    val position: Int = 0,
    val hasMore: Boolean = false,
) {
    /** The same as [position]. */
    val offset: Int get() = position

    /** The same as [hasMore]. */
    val more: Boolean get() = hasMore
}
