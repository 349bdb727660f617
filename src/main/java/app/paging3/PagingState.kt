/*
 * Snapshot of the paged list screen: loading flags, next page offset, two item lists and an
 * optional header.
 */
package app.paging3

import app.incident.ui2.ItemsState

data class PagingState(
    var loading: Boolean = false,
    var finished: Boolean = false,
    var hasMore: Boolean = false,
    var showProgress: Boolean = false,
    var showError: Boolean = false,
    var offset: Int = 0,
    var top: ItemsState = ItemsState(),
    var bottom: ItemsState = ItemsState(),
    var header: HeaderState? = null
) {
    /**
     * True only when both lists report empty.
     */
    val isEmpty: Boolean
        get() = top.isEmpty && bottom.isEmpty
}
