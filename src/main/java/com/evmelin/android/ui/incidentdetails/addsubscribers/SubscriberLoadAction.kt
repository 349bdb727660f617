package com.evmelin.android.ui.incidentdetails.addsubscribers

import com.evmelin.api.v2.resources.Team
import com.evmelin.api.v2.resources.User

/**
 * The loaders' results, reduced by the add-subscribers view model: a load started (teams) or is
 * under way (users), a first page or a further page of users or teams (with whether more follow),
 * or nothing (a failed load).
 */
sealed class SubscriberLoadAction {
    object LoadingStartedAction : SubscriberLoadAction()
    object LoadingFinishedAction : SubscriberLoadAction()
    data class UsersFetchedAction(val users: List<User>, val hasMore: Boolean) : SubscriberLoadAction()
    data class UsersMoreFetchedAction(val users: List<User>, val hasMore: Boolean) : SubscriberLoadAction()
    data class TeamsFetchedAction(val teams: List<Team>, val hasMore: Boolean) : SubscriberLoadAction()
    data class TeamsMoreFetchedAction(val teams: List<Team>, val hasMore: Boolean) : SubscriberLoadAction()
    object NoOpAction : SubscriberLoadAction()
}
