/*
 * Keeps the add-subscribers list state and turns search filter intents into load events. bind
 * wires both loaders to the uiEvents subject and folds their actions through reduce into
 * stateRelay. It then pairs each SearchFilter with relay state through zipWithLatest and hands
 * both to emitLoadedEvents. Those events return through dispatchEvent to uiEvents, where the
 * loaders pick them up, so the subject closes the loop.
 */
package com.evmelin.android.ui.incidentdetails.addsubscribers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.incident.ui2.BaseViewModel
import app.sections.ListState
import app.sections.SearchFilter
import app.lifecycle.flow.zipWithLatest
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.subscriber.ui.SectionType

class AddSubscribersViewModel(
    private val userLoader: SubscriberUsersLoader,
    private val teamLoader: SubscriberTeamsLoader,
    private val uiEvents: PublishSubject<AddSubscribersEvent>
) : BaseViewModel() {

    /**
     * hide() keeps callers from pushing into the relay, and the cast narrows its elements to
     * ListState.
     */
    fun getStates(): Observable<ListState> = stateRelay.hide().cast(ListState::class.java)

    /**
     * scan first emits a default ListState, then one reduced state per loader action, all pushed
     * into stateRelay.
     */
    private fun bindState() {
        disposables.add(
            Observable.merge(
                userLoader.loadUsers(uiEvents),
                teamLoader.loadTeams(uiEvents)
            )
                .scan(ListState(), ::reduce)
                .subscribe(stateRelay::onNext)
        )
    }

    fun bind(uiIntents: Observable<SearchFilter>) {
        // bindState runs first so the loaders are subscribed to uiEvents before any intent can
        // dispatch, because a PublishSubject drops items sent while it has no subscribers.
        bindState()

        disposables.add(
            uiIntents
                .zipWithLatest(stateRelay)
                .subscribe(
                    { (intent, state) -> emitLoadedEvents(intent, state as ListState, ::dispatchEvent) },
                    { it.printStackTrace() }
                )
        )
    }

    /**
     * Acts only when the filter is not selected or the section's has-more flag is set (loading for
     * users, refreshing for teams). When expanded, it
     * requests both lists with default events. Otherwise it sends one event for the section type,
     * and any type other than USERS counts as teams.
     */
    fun emitLoadedEvents(intent: SearchFilter, state: ListState, notifier: (AddSubscribersEvent) -> Unit) {
        if (!intent.selected || (if (intent.type == SectionType.USERS) state.loading else state.refreshing)) {
            // Example: a selected USERS intent while state.items holds 25 users gives 25. A
            // selected TEAMS intent counts selectedItems instead, and an unselected intent gives
            // 0.
            val loadedCount = when {
                intent.selected && intent.type == SectionType.USERS -> state.items.size
                intent.selected && intent.type == SectionType.TEAMS -> state.selectedItems.size
                else -> 0
            }
            if (intent.expanded) {
                notifier.invoke(AddSubscribersEvent.UserSubscribersLoaded())
                notifier.invoke(AddSubscribersEvent.TeamSubscribersLoaded())
            } else {
                notifier.invoke(
                    when (intent.type) {
                        SectionType.USERS -> AddSubscribersEvent.UserSubscribersLoaded(intent.query, loadedCount, intent.selected)
                        else -> AddSubscribersEvent.TeamSubscribersLoaded(intent.query, loadedCount, intent.selected)
                    }
                )
            }
        }
    }

    private fun dispatchEvent(event: AddSubscribersEvent) {
        uiEvents.onNext(event)
    }

    /**
     * Users replace or extend items and set loading from the page's has-more flag, and teams do
     * the same with selectedItems and refreshing, which emitLoadedEvents reads. Example: 25 items
     * plus a UsersMoreFetchedAction of 10 gives 35.
     */
    private fun reduce(state: ListState, action: SubscriberLoadAction): ListState {
        return when (action) {
            is SubscriberLoadAction.LoadingStartedAction -> state.copy(enabled = true, filtered = false)
            is SubscriberLoadAction.LoadingFinishedAction -> state.copy(visible = true, filtered = false)
            is SubscriberLoadAction.UsersFetchedAction -> state.copy(items = action.users, visible = false, filtered = false, loading = action.hasMore)
            is SubscriberLoadAction.TeamsFetchedAction -> state.copy(selectedItems = action.teams, enabled = false, filtered = false, refreshing = action.hasMore)
            is SubscriberLoadAction.NoOpAction -> if (state.filtered) {
                // Each NoOpAction flips filtered, while every other action clears it, so two
                // failures in a row still give states that differ.
                state.copy(enabled = false, visible = false, filtered = false)
            } else {
                state.copy(enabled = false, visible = false, filtered = true)
            }
            is SubscriberLoadAction.UsersMoreFetchedAction -> state.copy(items = state.items + action.users, visible = false, filtered = false, loading = action.hasMore)
            is SubscriberLoadAction.TeamsMoreFetchedAction -> state.copy(selectedItems = state.selectedItems + action.teams, enabled = false, filtered = false, refreshing = action.hasMore)
        }
    }

    /**
     * Each create call builds a view model with the two loaders and its own new PublishSubject, so
     * no two instances share an event stream.
     */
    class AddSubscribersViewModelFactory(
        private val userLoader: SubscriberUsersLoader,
        private val teamLoader: SubscriberTeamsLoader
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AddSubscribersViewModel(userLoader, teamLoader, PublishSubject.create()) as T
        }
    }
}
