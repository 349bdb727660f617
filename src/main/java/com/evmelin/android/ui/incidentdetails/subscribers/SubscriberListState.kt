/*
 * Holds the screen's loading flags and items; both checks partition only the SubscriberRequest
 * entries.
 */
package com.evmelin.android.ui.incidentdetails.subscribers

import com.evmelin.api.v2.resources.SubscriberRequest

/**
 * State of the subscriber list screen.
 */
data class SubscriberListState(
    var loading: Boolean = false,
    var refreshing: Boolean = false,
    var subscribers: List<Any>
) {
    /**
     * Entries of other types are dropped before partitioning, so they never affect either result.
     */
    fun canLoadMore(): Boolean =
        SubscriberGroups.partition(subscribers.filterIsInstance<SubscriberRequest>()).hasSoloAndTeam()

    fun canRetry(): Boolean = SubscriberGroups.partition(subscribers.filterIsInstance<SubscriberRequest>()).isEmpty()
}
