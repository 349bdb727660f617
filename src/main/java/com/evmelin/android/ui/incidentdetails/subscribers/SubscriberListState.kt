package com.evmelin.android.ui.incidentdetails.subscribers

/**
 * State of the subscriber list screen.
 */
data class SubscriberListState(
    var loading: Boolean = false,
    var refreshing: Boolean = false,
    var subscribers: List<Any>
) {
    /**
     * Each call rebuilds the groups from subscribers, so results follow the current list.
     */
    fun canLoadMore(): Boolean =
        SubscriberGroups.FACTORY.create(subscribers).hasSoloAndTeam()

    fun canRetry(): Boolean = SubscriberGroups.FACTORY.create(subscribers).isEmpty()
}
