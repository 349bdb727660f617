/*
 * Input events for the past-incidents view model: load a list, possibly as a silent refresh,
 * re-sort, or store a new sort order.
 */
package com.evmelin.android.ui.incidentdetails.details.pastincidents

import app.ui.options.SortOrder

sealed class CacheState {
    data class EmptyState(val incidentId: String, val refresh: Boolean) : CacheState()
    object SuccessState : CacheState()
    data class SaveSortOrder(val sortOrder: SortOrder) : CacheState()
}
