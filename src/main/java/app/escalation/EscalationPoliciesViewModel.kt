/*
 * Runs a paged, reloadable list as a loop. Selection events are paired with the latest filter
 * state, and emitLoadRequest turns them into ItemSummary requests pushed on eventSubject. The
 * loader maps those requests to ActionState results, and reduceState folds the results into the
 * SubscriberFilter kept in stateRelay. The flags in that state both describe the list for the view
 * and decide which later requests are sent. bind wires the state side before the event side.
 */
package app.escalation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.incident.ui2.ActionState
import app.incident.ui2.SubscriberFilter
import app.lifecycle.flow.zipWithLatest
import app.mvi.MviController
import app.util.IncidentSources
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class EscalationPoliciesViewModel(
    private val query: String,
    private val requestParams: EligibleUsersLoader,
    private val eventSubject: PublishSubject<ItemSummary>,
    private val schedulers: IncidentSources
) : MviController<SelectionState, ActionState, SubscriberFilter>() {

    private val initialState = SubscriberFilter()

    override fun bind(events: Observable<SelectionState>) {
        bindState()

        // Each event is paired with the latest state, so emitLoadRequest can see whether a load is
        // running or more pages remain.
        disposables.add(
            events.zipWithLatest(stateRelay)
                .subscribe { (requestParams, state) ->
                    emitLoadRequest(requestParams, state) {
                        sendEvent(it)
                    }
                }
        )
    }

    private fun bindState() {
        // Requests put on eventSubject come back as results from the loader and are folded into
        // state. The scan seed is skipped because startWith, placed after observeOn, already emits
        // the initial state at subscription, and every later state arrives on primarySource.
        disposables.add(
            requestParams.apply(eventSubject)
                .scan(initialState, ::reduceState)
                .skip(1L)
                .observeOn(schedulers.primarySource)
                .startWith(initialState)
                .subscribe(stateRelay::onNext)
        )
    }

    /**
     * Idle keeps the list and sets includeSuppressed or includeSnoozed depending on whether the
     * list is empty. Toggle sets includeAcknowledged when rows exist, and sets includeTriggered
     * only for an empty list with a false enabled flag. Notice clears those flags and stores the
     * page.
     */
    fun reduceState(state: SubscriberFilter, result: ActionState): SubscriberFilter =
        when (result) {
            is ActionState.Idle -> state.copy(
                includeTriggered = false,
                includeAcknowledged = false,
                includeSuppressed = state.subscribers.isEmpty(),
                includeSnoozed = state.subscribers.isNotEmpty(),
                includeAssigned = false
            )
            is ActionState.Toggle -> state.copy(
                includeTriggered = state.subscribers.isEmpty() && result.enabled.not(),
                includeAcknowledged = state.subscribers.isNotEmpty(),
                includeSuppressed = false,
                includeSnoozed = false,
                includeAssigned = false
            )
            is ActionState.Notice -> {
                // A page that continues an earlier one is appended to the current list
                val listData =
                    if (result.expanded) state.subscribers + result.items else result.items
                // For example, 50 rows plus a continued page of 20 gives 70 rows, while a page
                // that does not continue replaces the list. includeAssigned marks an empty result,
                // and null items are dropped.
                state.copy(
                    includeTriggered = false,
                    includeAcknowledged = false,
                    includeResolved = result.refreshing,
                    includeSuppressed = false,
                    includeSnoozed = false,
                    includeAssigned = listData.isEmpty(),
                    subscribers = listData.filterNotNull()
                )
            }
        }

    override fun observeState(): Observable<SubscriberFilter> = stateRelay

    private fun sendEvent(requestParams: ItemSummary) {
        eventSubject.onNext(requestParams)
    }

    fun emitLoadRequest(
        requestParams: SelectionState,
        state: SubscriberFilter,
        sendEvent: (ItemSummary) -> Unit
    ) {

        val isLabelSelection = requestParams is SelectionState.LabelSelection

        // includeResolved holds the last page's hasMore. Only LabelSelection can be dropped, and a
        // UserSelection always goes through.
        val shouldIgnoreFilterChange = isLabelSelection && (state.includeTriggered || state.includeAcknowledged)

        // Next-page requests are dropped when nothing more can be loaded or a load is running
        if (state.includeResolved.not() && isLabelSelection || shouldIgnoreFilterChange) {
            return
        }

        // The offset is the number of rows already loaded for a LabelSelection, so with 50 rows
        // the next request starts at 50. A UserSelection starts again at 0.
        val rowCount = when (requestParams) {
            is SelectionState.LabelSelection -> state.subscribers.size
            is SelectionState.UserSelection -> 0
        }

        val newRequestParams = ItemSummary(query, requestParams.query, rowCount)

        sendEvent(newRequestParams)
    }

    class FactoryBuilder(
        private val requestParams: EligibleUsersLoader,
        private val schedulers: IncidentSources
    ) {

        fun withQuery(query: String) = Factory(query, requestParams, schedulers)
    }

    class Factory(
        private val query: String,
        private val requestParams: EligibleUsersLoader,
        private val schedulers: IncidentSources
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Every view model gets its own new PublishSubject, so each instance has a separate
         * request stream.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EscalationPoliciesViewModel(
                query,
                requestParams,
                PublishSubject.create(),
                schedulers
            ) as T
        }
    }
}
