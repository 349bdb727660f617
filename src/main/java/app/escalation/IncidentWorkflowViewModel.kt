/*
 * Runs a paging loop for a subscriber list. Each view intent is paired with the latest
 * SubscriberFilter, and sendIntent turns it into a TargetSelection pushed into the subject.
 * source.load turns the subject into ActionState results, and reduce folds each result into a new
 * state sent to stateRelay. Nothing flows until bind is called, and all subscriptions go into
 * disposables.
 */
package app.escalation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.incident.ui2.ActionState
import app.incident.ui2.SubscriberFilter
import app.lifecycle.flow.zipWithLatest
import app.mvi.MviController
import app.util.IncidentSources
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class IncidentWorkflowViewModel(
    private val source: EscalationPolicyRepository,
    private val subject: PublishSubject<TargetSelection>,
    private val scheduler: IncidentSources,
) : MviController<ResponderViewState, ActionState, SubscriberFilter>() {
    /**
     * Seeds the scan and is the first state emitted, before any load result arrives.
     */
    private val initialState: SubscriberFilter = SubscriberFilter()
    private fun emit(k: TargetSelection) {
        subject.onNext(k)
    }

    private fun subscribeActions() {
        val disposables = disposables
        val observable = source.load(subject)
        val observable2 = initialState
        val reducer: (SubscriberFilter, ActionState) -> SubscriberFilter = this::reduce
        // scan emits its seed before any action and skip(1) drops that copy. startWith then puts
        // initialState back at the head after observeOn, so it is emitted once at subscription and
        // the reduced states follow on the primary scheduler.
        val observable3 = observable.scan(observable2) { given0: SubscriberFilter, given1: ActionState ->
            reducer(given0, given1)
        }.skip(1L).observeOn(scheduler.getPrimarySource()).startWith(initialState)
        val listener = { it: SubscriberFilter ->
            stateRelay.onNext(it)
        }
        disposables.add(observable3.subscribe { it: SubscriberFilter ->
            listener(it)
        })
    }

    override fun bind(intents: Observable<ResponderViewState>) {
        // Runs first so the action pipeline is already feeding stateRelay when the intent stream
        // is paired with it.
        subscribeActions()
        val disposables = disposables
        val observable = intents.zipWithLatest(stateRelay)
        val listener = { pair: Pair<ResponderViewState, SubscriberFilter> ->
            sendIntent(pair.first, pair.second, ::emit)
        }
        disposables.add(observable.subscribe { it: Pair<ResponderViewState, SubscriberFilter> ->
            listener(it)
        })
    }

    fun sendIntent(
        y: ResponderViewState,
        j: SubscriberFilter,
        l: (TargetSelection) -> Unit,
    ) {
        // A follow-up page is only requested when more items exist and nothing is loading yet
        val pending = y is ResponderViewState.Pending
        // A Loaded request is never dropped. Pending passes only when includeResolved is set and both
        // includeTriggered and includeAcknowledged are clear.
        if (pending && !j.includeResolved || pending && (j.includeTriggered || j.includeAcknowledged)) {
            return
        }
        // Loaded restarts at offset 0. Pending continues after the items already held, so with 20
        // subscribers the request asks from offset 20.
        val offset =
            when (y) {
                is ResponderViewState.Loaded -> 0
                is ResponderViewState.Pending -> j.subscribers.size
            }
        l(
            TargetSelection(offset, y.query, y.selectedIds)
        )
    }

    /**
     * Toggle sets includeTriggered only for a non-refresh first load with an empty list.
     * Idle (a failed load) splits into includeSuppressed when empty and includeSnoozed otherwise.
     */
    fun reduce(
        j: SubscriberFilter,
        b: ActionState,
    ): SubscriberFilter =
        when (b) {
            is ActionState.Toggle ->
                j.copy(
                    includeTriggered = j.subscribers.isEmpty() && !b.enabled,
                    includeAcknowledged = j.subscribers.isNotEmpty(),
                    includeSuppressed = false,
                    includeSnoozed = false,
                    includeAssigned = false,
                )

            is ActionState.Idle -> {
                val z = j.subscribers.isNotEmpty()
                // Idle, like Toggle, keeps includeResolved and subscribers unchanged; only a
                // Notice replaces the list or the refresh flag.
                j.copy(
                    includeTriggered = false,
                    includeAcknowledged = false,
                    includeSuppressed = j.subscribers.isEmpty(),
                    includeSnoozed = z,
                    includeAssigned = false,
                )
            }

            is ActionState.Notice -> {
                // When expanded, the new page is appended to the held list; otherwise it replaces
                // it. With 20 held and 10 new, the result is 30 or just 10. includeAssigned is
                // taken before filterNotNull, so a page of only nulls leaves subscribers empty
                // with includeAssigned false.
                val items =
                    if (b.expanded) {
                        j.subscribers + b.items
                    } else {
                        b.items
                    }
                // includeResolved copies b.refreshing and gates the next Pending request. An
                // empty result sets includeAssigned.
                j.copy(
                    includeTriggered = false,
                    includeAcknowledged = false,
                    includeResolved = b.refreshing,
                    includeSuppressed = false,
                    includeSnoozed = false,
                    includeAssigned = items.isEmpty(),
                    subscribers = items.filterNotNull(),
                )
            }
        }

    /**
     * Returns stateRelay itself, so observers get the same states subscribeActions pushes,
     * including the initial filter.
     */
    override fun observeState(): Observable<SubscriberFilter> = stateRelay

    class IncidentWorkflowViewModelFactory(
        private val source: EscalationPolicyRepository,
        private val scheduler: IncidentSources,
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Each created view model gets a new PublishSubject, so request streams are never shared
         * between instances.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            IncidentWorkflowViewModel(
                source = source,
                subject = PublishSubject.create(),
                scheduler = scheduler
            ) as T
    }
}
