/*
 * Turns a stream of ListIntent into StatusUpdatesPage view states. bindIntents flattens each
 * intent through handleIntent into ListAction streams, folds them with scan into pages, and pushes
 * each page into stateRelay, which getStateStream exposes. Because flatMap lets fetches overlap,
 * pages follow the order results arrive in, not the order intents were sent. The factory hands
 * both collaborators to each new instance.
 */
package com.evmelin.android.ui.incidentdetails.details.statusupdates.list

import io.reactivex.Observable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evmelin.android.R
import incident.state.IncidentAction as IncidentAction2
import app.incident.ui2.BaseViewModel
import app.incidentdetails.statusupdates.StatusUpdatesPage
import app.pages.SubscriberRequestActions

internal class StatusUpdatesViewModel(
    private val interactor: SubscriberRequestActions,
    private val repository: StatusUpdatesRepository
) : BaseViewModel() {
    /**
     * Seed for scan, so subscribers receive this default page before any intent yields an action.
     */
    private val state: StatusUpdatesPage = StatusUpdatesPage()

    /**
     * Exposes the stream of immutable view state for rendering by the view.
     */

    fun getStateStream(): Observable<StatusUpdatesPage> {
        // hide() keeps callers from casting back to the relay and pushing states; cast assumes
        // every relay value is a StatusUpdatesPage.
        return stateRelay.hide().cast(StatusUpdatesPage::class.java)
    }

    fun bindIntents(intents: Observable<ListIntent>) {
        val result = intents.flatMap(this::handleIntent)

        // Handle state reduction and rendering
        val stateStream = result.scan(state, this::buildState)

        // The subscription is kept in disposables; each further call to bindIntents adds another
        // pipeline feeding the same relay.
        disposables.add(stateStream.subscribe(stateRelay::onNext))
    }


    private fun fetchUpdates(incidentId: String, agentId: String?, message: String?): Observable<ListAction> {
        return interactor.fetchSubscriberRequests(incidentId, agentId, message)
                .map(this::toListItem)
    }

    /**
     * Only Listed results carry subscribers; any other IncidentAction becomes Idle, which
     * buildState renders with the subscribers_unavailable empty text.
     */
    private fun toListItem(action: IncidentAction2): ListAction = when (action) {
        is IncidentAction2.Listed -> ListAction.Subscribers(action.items)
        else -> ListAction.Idle
    }

    // Each action yields a fresh page; the previous state is not carried over.
    private fun buildState(state: StatusUpdatesPage, action: ListAction): StatusUpdatesPage {
        // For example, a Subscribers action with two items yields a page holding those two with
        // the subscribers title, and any status updates on the previous page are dropped.
        return when (action) {
            ListAction.Idle -> StatusUpdatesPage(emptyText = R.string.subscribers_unavailable)
            is ListAction.Error -> StatusUpdatesPage(emptyText = R.string.error_loading_list)
            is ListAction.Subscribers -> StatusUpdatesPage(
                    subscribers = action.items,
                    titleText = R.string.subscribers_title)
            is ListAction.Updates -> StatusUpdatesPage(statusUpdates = action.items)
            is ListAction.Loaded -> StatusUpdatesPage(statusUpdates = action.items)
        }
    }

    private fun handleIntent(intent: ListIntent): Observable<ListAction> {
        // The when is exhaustive over the sealed ListIntent, so a new intent subtype needs a
        // branch here before this compiles.
        return when (intent) {
            is ListIntent.CreateUpdate -> fetchUpdates(
                    intent.incidentId, intent.agentId, intent.message)
            is ListIntent.OpenUpdate -> repository.fetchStatusUpdates(intent.id)
            is ListIntent.LoadedUpdates -> Observable.just<ListAction>(ListAction.Loaded(intent.updates))
            is ListIntent.Subscribers -> Observable.just<ListAction>(ListAction.Subscribers(intent.subscribers))
        }
    }

    class StatusUpdatesViewModelFactory(
        private val interactor: SubscriberRequestActions,
        private val repository: StatusUpdatesRepository
    ) :
            ViewModelProvider.NewInstanceFactory() {
        /**
         * Whatever modelClass is requested, a StatusUpdatesViewModel is returned, so the cast is
         * unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return StatusUpdatesViewModel(interactor, repository) as T
        }
    }
}
