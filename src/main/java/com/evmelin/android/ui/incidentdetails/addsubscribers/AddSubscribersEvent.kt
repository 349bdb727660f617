package com.evmelin.android.ui.incidentdetails.addsubscribers

/**
 * The loads the add-subscribers view model asks its loaders for: a page of users or of teams
 * matching query, starting after the page items already loaded; selected asks for the next page
 * of the list shown (appended), otherwise the list is replaced. The defaults load the first page
 * of everyone.
 */
sealed class AddSubscribersEvent {
    data class UserSubscribersLoaded(
        val query: String = "",
        val page: Int = 0,
        val selected: Boolean = false
    ) : AddSubscribersEvent()

    data class TeamSubscribersLoaded(
        val query: String = "",
        val page: Int = 0,
        val selected: Boolean = false
    ) : AddSubscribersEvent()
}
