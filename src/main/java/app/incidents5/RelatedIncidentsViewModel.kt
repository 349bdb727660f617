/*
 * Runs a related-incidents screen as a state machine: caller intents and a timed poll both become
 * Load intents, each Load runs a repository request, and reduce folds every resulting event into
 * the state pushed to stateRelay. lastIncidentId and initialLoad are shared between the intent
 * handlers and reduce, so a poll repeats the last queried id and, once polling has started, Retry
 * no longer shows loading.
 */
package app.incidents5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiProvider
import app.chain.Session
import app.incident.ui2.BaseViewModel
import app.lifecycle.flow.zipWithLatest
import app.util.LogRouter
import app.util.SchedulerProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class RelatedIncidentsViewModel(
    private val schedulers: SchedulerProvider,
    private val api: ApiProvider,
    private val repository: RelatedIncidentsRepository
) : BaseViewModel() {
    companion object {
        /**
         * Poll interval in milliseconds, so a reload every 6 seconds.
         */
        private const val POLLING_PERIOD = 6000

    }

    private var lastIncidentId: String? = null
    private var initialLoad: Boolean = true


    /**
     * Only Load is handled; its query is remembered so later polls reuse it, and the envelope is
     * replaced by the request's events.
     */
    private fun onIncidentSelected(envelope: Pair<IncidentsIntent, IncidentsViewState>): Observable<IncidentsEvent> {
        return when (val intent = envelope.first) {
            is IncidentsIntent.Load -> {
                lastIncidentId = intent.query
                repository.loadRelatedIncidents(intent.query)
            }
        }
    }

    /**
     * Clears initialLoad before building the intent, so from the first poll on a Retry keeps
     * loading false and the old list stays visible while reloading.
     */
    private fun markLoaded(envelope: Pair<Long, IncidentsViewState>): IncidentsIntent {
        initialLoad = false
        return IncidentsIntent.Load(lastIncidentId, initialLoad)
    }

    private fun isIncidentTabSelected(envelope: Pair<Long, IncidentsViewState>): Boolean {
        // Ignores the envelope and lets a tick through only when a session exists and is
        // CONNECTED.
        return api.session()?.state == Session.State.CONNECTED
    }

    fun reduce(state: IncidentsViewState, event: IncidentsEvent): IncidentsViewState {
        return when (event) {
            is IncidentsEvent.IncidentsLoaded -> state.copy(
                loading = false,
                incidents = event.wrapper.incidents
            )
            // Refresh comes from a failed request: loading stops but the previous incidents are
            // kept.
            IncidentsEvent.Refresh -> state.copy(loading = false)

            // Example: the first Load emits Retry while initialLoad is true, so loading stays true
            // until IncidentsLoaded; after a poll has run, Retry gives loading false.
            IncidentsEvent.Retry -> state.copy(loading = initialLoad)
        }
    }

    private fun initialState(): IncidentsViewState {
        return IncidentsViewState(
            true, emptyList()
        )
    }

    fun observeState(): Observable<IncidentsViewState> {
        return stateRelay.hide().cast(IncidentsViewState::class.java)
    }

    fun subscribeToUpdates(intents: Observable<IncidentsIntent>) {
        val events: Observable<IncidentsEvent>
        // Periodically reloads the last incident while the session is in the success state
        val pollIntents: Observable<IncidentsIntent> = Observable.interval(
            POLLING_PERIOD.toLong(),
            TimeUnit.MILLISECONDS, schedulers.computation()
        ).zipWithLatest(observeState())
            .filter { isIncidentTabSelected(it) }
            .map { markLoaded(it) }

        events = Observable.merge(
            intents, pollIntents
        )
            .zipWithLatest(observeState())
            .flatMap { this.onIncidentSelected(it) }


        val initialState = initialState()
        // scan emits the initial state (loading, empty list) before any event, then each reduced
        // state; an error reaching here is logged and ends the stream.
        disposables.add(events.scan(initialState) { viewState: IncidentsViewState, changes: IncidentsEvent ->
            this.reduce(
                viewState,
                changes
            )
        }
            .subscribe(stateRelay::onNext, LogRouter::logApiError)
        )
    }

    class RelatedIncidentsViewModelFactory(
        private val schedulers: SchedulerProvider,
        private val api: ApiProvider,
        private val repository: RelatedIncidentsRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return RelatedIncidentsViewModel(schedulers, api, repository) as T
        }
    }

    class ViewModelFactoryProvider(
        private val schedulers: SchedulerProvider,
        private val api: ApiProvider,
        private val repository: RelatedIncidentsRepository
    ) {

        fun createFactory(): RelatedIncidentsViewModelFactory {
            return RelatedIncidentsViewModelFactory(schedulers, api, repository)
        }

    }
}
