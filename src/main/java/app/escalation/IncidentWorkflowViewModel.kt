package app.escalation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.incident.ui2.ActionState
import app.incident.ui2.BaseViewModel
import app.incident.ui2.SubscriberState
import app.lifecycle.flow.zipWithLatest
import app.util.IncidentSources

class IncidentWorkflowViewModel(
    private val source: EscalationPolicyRepository,
    private val subject: gh.b_2<TargetSelection>,
    private val scheduler: IncidentSources,
) : BaseViewModel<LoadRequest, TargetSelection, ActionState, SubscriberState>() {
    private val initialState: SubscriberState = SubscriberState()
    /**
     * Selections pushed here feed source.load, which turns them into ActionState events.
     */
    private fun emit(k: TargetSelection) {
        subject.onNext(k)
    }

    private fun subscribeActions() {
        val disposables = disposables
        val observable = source.load(subject)
        val observable2 = initialState
        val reducer: (SubscriberState, ActionState) -> SubscriberState = this::reduce
        // scan emits its seed first. skip(1) drops it, so startWith can emit initialState at once
        // on subscribe, while reduced states arrive on the primary source.
        val observable3 = observable.scan(observable2) { given0: SubscriberState, given1: ActionState ->
            reducer(given0, given1)
        }.skip(1L).observeOn(scheduler.getPrimarySource()).startWith(initialState)
        val listener = { it: SubscriberState ->
            stateRelay.onNext(it)
        }
        disposables.a(observable3.subscribe { it: SubscriberState ->
            listener(it)
        })
    }

    override fun processIntents(intents: Gg.l_2<LoadRequest>) {
        // The state subscription starts before intents are paired, so stateRelay already has a
        // state to zip with.
        subscribeActions()
        val disposables = disposables
        val observable = intents.zipWithLatest(stateRelay)
        val listener = { pair: Pair<LoadRequest, SubscriberState> ->
            sendIntent(pair.first, pair.second, ::emit)
        }
        disposables.a(observable.subscribe { it: Pair<LoadRequest, SubscriberState> ->
            listener(it)
        })
    }

    fun sendIntent(
        y: LoadRequest,
        j: SubscriberState,
        l: (TargetSelection) -> Unit,
    ) {
        // A follow-up page is only requested when more items exist and nothing is loading yet
        val pending = y is LoadRequest.Loaded
        // Refresh is never dropped. Loaded passes only when acknowledgedIncidents is set and both
        // resolvedIncidents and triggeredIncidents are clear.
        if (pending && !j.acknowledgedIncidents || pending && (j.resolvedIncidents || j.triggeredIncidents)) {
            return
        }
        // The offset counts the items already held. With 25 shown, the next page starts at 25.
        val offset =
            when (y) {
                is LoadRequest.Refresh -> 0
                is LoadRequest.Loaded -> j.statusFilter.size
            }
        l(
            TargetSelection(offset, y.parameterName, y.parameterValue)
        )
    }

    /**
     * Requested sets resolvedIncidents only for a non-refresh first load with an empty list.
     * Loading splits into assignedIncidents when empty and snoozedIncidents otherwise.
     */
    fun reduce(
        j: SubscriberState,
        b: ActionState,
    ): SubscriberState =
        when (b) {
            is ActionState.Requested ->
                j.copy(
                    resolvedIncidents = j.statusFilter.isEmpty() && !b.refreshing,
                    triggeredIncidents = j.statusFilter.isNotEmpty(),
                    assignedIncidents = false,
                    snoozedIncidents = false,
                    suppressedIncidents = false,
                )

            is ActionState.Loading -> {
                val z = j.statusFilter.isNotEmpty()
                j.copy(
                    resolvedIncidents = false,
                    triggeredIncidents = false,
                    assignedIncidents = j.statusFilter.isEmpty(),
                    snoozedIncidents = z,
                    suppressedIncidents = false,
                )
            }

            is ActionState.Loaded -> {
                val items =
                    if (b.expanded) {
                        // expanded appends to the earlier pages. 20 held plus 10 new gives 30,
                        // which becomes the next offset.
                        j.statusFilter + b.items
                    } else {
                        b.items
                    }
                // acknowledgedIncidents copies b.refreshing and gates the next Loaded request. An
                // empty result sets suppressedIncidents.
                j.copy(
                    resolvedIncidents = false,
                    triggeredIncidents = false,
                    acknowledgedIncidents = b.refreshing,
                    assignedIncidents = false,
                    snoozedIncidents = false,
                    suppressedIncidents = items.isEmpty(),
                    statusFilter = items,
                )
            }
        }

    override fun states(): Gg.l_2<SubscriberState> = stateRelay

    class IncidentWorkflowViewModelFactory(
        private val source: EscalationPolicyRepository,
        private val scheduler: IncidentSources,
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is never consulted. The result is always an IncidentWorkflowViewModel cast to
         * T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            IncidentWorkflowViewModel(
                source = source,
                subject = gh.b_2.h(),
                scheduler = scheduler
            ) as T
    }
}
