/*
 * Polls for impacting incidents and folds the results into a stream of IncidentsState. bindEvents
 * merges outside PollEvents with timer polls that pass only while the session is connected.
 * fetchIncidents turns each poll into repository actions, and scan applies reduce to them,
 * starting from initialState. lastIncidentKey and initialLoad are shared state changed along that
 * path, and each new state goes to stateRelay, which observeState exposes.
 */
package app.incidents

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiProvider
import app.dravarix.ImpactingIncidentsSource
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import app.incident.ui2.BaseViewModel
import app.chain.Session
import app.util.IncidentSources
import app.util.LogRouter

class IncidentsViewModel(
    private val schedulers: IncidentSources,
    private val sessionProvider: ApiProvider,
    private val incidentsRepository: ImpactingIncidentsSource
) : BaseViewModel() {

    companion object {
        private const val POLL_INTERVAL = 6000L
    }

    /**
     * Key from the latest poll; timer polls resend it, so they fetch nothing until an outside
     * event supplies a non-null key.
     */
    private var lastIncidentKey: String? = null
    /**
     * True until the first timer poll is built; it also decides whether Refresh shows loading.
     */
    private var initialLoad = true

    private fun fetchIncidents(event: PollEvent): Observable<IncidentsAction> = when (event) {
        is PollEvent.Poll -> {
            lastIncidentKey = event.incidentKey
            // A null key yields an empty stream, so no action and no new state follow.
            lastIncidentKey?.let { incidentsRepository.loadImpactingIncidentDetails(it) }
                ?: Observable.empty<IncidentsAction>()
        }
    }

    /**
     * Timer ticks are dropped unless a session exists and is connected; a null session means no
     * poll.
     */
    private fun shouldPoll(it: Long): Boolean {
        val session = sessionProvider.session()
        return session?.state == Session.State.CONNECTED
    }

    private fun createPollEvent(it: Long): PollEvent {
        // only do the initial load on the first run
        val firstLoad = initialLoad
        initialLoad = false
        return PollEvent.Poll(
            lastIncidentKey,
            firstLoad
        )
    }

    /**
     * Loaded replaces the list, with null becoming empty, and sets hasMore; Clear only stops
     * loading and keeps the current list.
     */
    fun reduce(state: IncidentsState, x: IncidentsAction): IncidentsState = when (x) {
        is IncidentsAction.Loaded -> state.copy(
            incidents = x.wrapper.incidents.orEmpty(),
            hasMore = x.wrapper.hasMoreIncidents,
            loading = false
        )
        IncidentsAction.Clear -> state.copy(
            loading = false
        )
        // After the first timer poll, initialLoad is false, so a later Refresh sets loading to
        // false.
        IncidentsAction.Refresh -> state.copy(
            loading = initialLoad
        )
    }

    private fun initialState(): IncidentsState = IncidentsState(
        incidents = emptyList<String>(),
        hasMore = false,
        loading = true
    )

    fun observeState(): Observable<IncidentsState> = stateRelay.hide().cast(IncidentsState::class.java)

    fun bindEvents(events: Observable<PollEvent>) {

        // The interval's first tick comes after POLL_INTERVAL (6000 ms), not at once.
        val inject = Observable
            .interval(POLL_INTERVAL, TimeUnit.MILLISECONDS, schedulers.secondarySource)
            .filter { shouldPoll(it) }
            .map { createPollEvent(it) }

        disposables.add(events
            .mergeWith(inject)
            .flatMap { fetchIncidents(it) }
            .scan(initialState()) { state, x -> reduce(state, x) }
            .subscribe(stateRelay::onNext) { e ->
                LogRouter.logApiError(e)
            }
        )
    }

    class Factory(
        private val schedulers: IncidentSources,
        private val sessionProvider: ApiProvider,
        private val incidentsRepository: ImpactingIncidentsSource
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Returns a new IncidentsViewModel built from the held dependencies, cast to the requested
         * type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return IncidentsViewModel(
                schedulers = schedulers,
                sessionProvider = sessionProvider,
                incidentsRepository = incidentsRepository
            ) as T
        }
    }

    class FactoryProvider(
        private val schedulers: IncidentSources,
        private val sessionProvider: ApiProvider,
        private val incidentsRepository: ImpactingIncidentsSource
    ) {
        fun createFactory(): IncidentsViewModel.Factory {
            return Factory(
                schedulers = schedulers,
                sessionProvider = sessionProvider,
                incidentsRepository = incidentsRepository
            )
        }
    }
}
