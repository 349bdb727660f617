/*
 * Models paging as either no page or a page with its number, size and time offset.
 */
package app.paging

import kotlin.time.Duration

sealed class PagingState {
    data object Empty : PagingState()

    data class Page(
        val pageNumber: Int,
        val pageSize: Int,
        val offset: Duration
    ) : PagingState()
}
