/*
 * Immutable screen state rebuilt by ListViewModel.reduceState on each action; query keeps the last
 * page's offset, which decides whether the next page appends.
 */
package app.listing

import com.evmelin.api.v2.resources.services.ServiceDetails as ListItem

data class ListState(
    val items: List<ListItem>,
    val totalCount: Int? = 0,
    val query: String? = null,
    val isLoading: Boolean = false,
    val isAppending: Boolean = false,
    val isRefreshing: Boolean = false,
    val endReached: Boolean = true,
    val isEmpty: Boolean = false,
    val showRefreshButton: Boolean = false,
    val retryAvailable: Boolean = false,
    val isOverlayLoading: Boolean = false,
)
