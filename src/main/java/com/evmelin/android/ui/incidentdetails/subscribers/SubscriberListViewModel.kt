/*
 * Connects contact actions to the subscriber loader and publishes list states for the screen. Each
 * UI action is paired with the latest state, mapped to a SubscriberIntent and pushed into the
 * store relay. The repository turns that relay into loader states. These are folded into list
 * states on the io scheduler and emitted on the main scheduler. The initial state goes into
 * stateRelay at construction, and attach uses whatever stateRelay holds at that moment to seed the
 * fold. A nested factory gives each ViewModel its own relay.
 */
package com.evmelin.android.ui.incidentdetails.subscribers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.incident.ui2.BaseViewModel
import io.reactivex.Observable
import app.lifecycle.flow.zipWithLatest
import com.jakewharton.rxrelay2.PublishRelay
import app.util.SchedulerProvider

class SubscriberListViewModel(
        private val repository: SubscriberLoader,
        private val store: PublishRelay<SubscriberIntent>,
        private val schedulers: SchedulerProvider,
        subscribers: List<Any>
) : BaseViewModel() {

    /**
     * Only seeds stateRelay; reduceState works on copies, so this instance keeps the constructor's
     * items.
     */
    private val state = SubscriberListState(subscribers = subscribers)

    init {
        // Seeding here lets attach read stateRelay.value as the scan's first accumulator; the cast
        // there expects this SubscriberListState.
        stateRelay.onNext(state)
    }

    private fun handleEvent(event: SubscriberIntent) {
        // Intents pushed here reach repository.handleIntents, which attach subscribes to.
        store.accept(event)
    }

    // Applies a loader state to a copy of the current list state.
    private fun reduceState(current: SubscriberListState, event: SubscriberState): SubscriberListState =
        current.copy().apply {
            // copy() yields a new instance, so the previous state is left as it was. Every branch
            // clears both flags except Loading, which sets loading and clears refreshing. Empty
            // also keeps the old items.
            when (event) {
                is SubscriberState.Loading -> {
                    loading = true
                    refreshing = false
                }
                is SubscriberState.Updated -> {
                    subscribers = event.items
                    loading = false
                    refreshing = false
                }
                is SubscriberState.Empty -> { loading = false; refreshing = false }
                is SubscriberState.Loaded -> { subscribers = event.items; loading = false; refreshing = false }
                is SubscriberState.Reloaded -> { subscribers = event.items; loading = false; refreshing = false }
            }
        }

    /**
     * Sets up both directions: loader states flow down into stateRelay, and user actions flow up
     * as intents.
     */
    fun attach(intents: Observable<ContactAction>) {
        disposables.add(
            repository.handleIntents(store) // Events up
                .observeOn(schedulers.io())
                .scan(stateRelay.value as SubscriberListState) { state, event -> reduceState(state, event) }
                .observeOn(schedulers.main())
                .subscribe { newState ->
                    newState?.let {
                        stateRelay.onNext(it)
                    }
                }
        ) // State down

        disposables.add(
            zipWithLatest(intents.cast(Any::class.java), stateRelay)
                .subscribe(::onActionRequested)
        )
    }

    /**
     * Unpacks the action and state pair and routes the mapped intent through handleEvent into the
     * store.
     */
    private fun onActionRequested(envelope: Pair<*, *>) {
        mapAndEmit(
            envelope.first as ContactAction,
            envelope.second as SubscriberListState,
            ::handleEvent
        )
    }

    /**
     * Maps a [ContactAction] to the matching [SubscriberIntent] and passes it to [emit].
     */
    fun mapAndEmit(
        action: ContactAction,
        current: SubscriberListState,
        emit: (SubscriberIntent) -> Unit
    ) {
        // The current state is not consulted. For example, a ByEmail action carrying an email
        // becomes an IncidentQuery with that same email.
        emit(when (action) {
            is ContactAction.ByEmail -> SubscriberIntent.IncidentQuery(action.email)
            is ContactAction.Notification2 -> SubscriberIntent.ContactQuery(
                action.name, action.address, action.detail
            )
            is ContactAction.Webhook2 -> SubscriberIntent.TeamQuery(action.name, action.address)
        })
    }

    /**
     * Casts each relay value to SubscriberListState for observers.
     */
    fun observeState(): Observable<SubscriberListState> = stateRelay.cast(SubscriberListState::class.java)

    /**
     * Passes the same subscriber list to every ViewModel it creates; the result is cast unchecked
     * to the requested class.
     */
    class SubscriberListViewModelFactory(
        private val repository: SubscriberLoader,
        private val schedulers: SchedulerProvider,
        private val subscribers: List<Any>
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Each created ViewModel gets a new PublishRelay rather than a shared one.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SubscriberListViewModel(
                repository = repository,
                store = PublishRelay.create(),
                schedulers = schedulers,
                subscribers = subscribers
            ) as T
    }

    /**
     * Creates a [SubscriberListViewModelFactory] for a given list of subscribers.
     */
    class SubscriberListFactoryProvider(
        private val repository: SubscriberLoader,
        private val schedulers: SchedulerProvider
    ) {
        /**
         * Each call builds a new factory that shares this provider's repository and schedulers.
         */
        fun createFactory(subscribers: List<Any>) =
            SubscriberListViewModelFactory(repository, schedulers, subscribers)
    }
}
