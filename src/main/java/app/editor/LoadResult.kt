/*
 * Models the outcome of a load: Empty, or a Success carrying items as Indexed with a page, Paged
 * with continuation flags, or Plain; ErrorState holds a message and an optional cause.
 */
package app.editor

import ui.messages.Message

sealed class LoadResult {
    data object Empty : LoadResult()
    sealed class Success(open val items: List<*>) : LoadResult() {
        data class Indexed(override val items: List<*>, val page: Int) : Success(items)
        data class Paged(
            override val items: List<*>,
            val hasMore: Boolean,
            val isLoadingMore: Boolean,
            val nextPage: Int?
        ) : Success(items)
        data class Plain(override val items: List<*>) : Success(items)
        data class ErrorState(val message: String, val cause: Message? = null)
    }
}
