/*
 * Drives the edit-status screen for one incident as an Rx loop. Each user action is paired with
 * the latest state and turned by handleEffect into a stream of EditState results. reduce folds
 * those results into a new IncidentListState, which is pushed to stateRelay and read back through
 * uiEvents. Priority changes go to the use case, status notes add a subscriber through the
 * interactor's primary side, and dismissal goes to the router. The nested factories carry the same
 * inputs, so the Android ViewModelProvider can build the view model.
 */
package com.evmelin.android.ui.incidentdetails.subscribers.editstatus

import io.reactivex.Observable
import app.error.ErrorLogger
import app.error.IncidentListState
import app.error.PrimarySecondaryPair
import app.error.SubscriberCounts
import app.incident.ui2.BaseViewModel
import app.lifecycle.flow.zipWithLatest
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.util.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.businessvisibility.BusinessService
import com.evmelin.api.v2.resources.incidents.Priority
import com.segment.analytics.Properties

internal class EditStatusViewModel(
    private val incidentId: String,
    private val initialPriority: Priority?,
    private val initialSubscribers: List<SubscriberRequest>,
    private val repository: EditStatusUseCase,
    private val router: EditStatusRouter,
    private val interactor: PrimarySecondaryPair,
    private val settings: FeatureFlags
) : BaseViewModel() {

    /**
     * Built again on each subscribeToEvents call, so the scan restarts from the constructor
     * values. sort holds the team and user counts of the initial subscribers, and subscribed is
     * the feature flag read at that moment.
     */
    private fun initialState() =
        IncidentListState(
            incidents = initialSubscribers,
            services = emptyList<Any>(),
            priority = initialPriority,
            sort = initialSubscribers.countSubscribers(),
            subscribed = settings.isEnabled()
        )

    fun subscribeToEvents(events: Observable<EditAction>) {
        // The subscription is added to disposables. Because scan emits its seed first, the view
        // receives the initial state before any result.
        disposables.add(
            events
                .zipWithLatest(uiEvents)
                .flatMap { handleEffect(it) }
                .scan(initialState()) { state, action ->
                    state.reduce(action)
                }.subscribe {
                    // Emitting here feeds uiEvents, which the zip above reads, so each new state
                    // is the one paired with the next action.
                    stateRelay.onNext(it)
                })
    }

    /**
     * This is a read-only view of stateRelay. The cast types every relay value as
     * IncidentListState and fails on any other type.
     */
    val uiEvents: Observable<IncidentListState>
        get() = stateRelay.hide().cast(IncidentListState::class.java)

    /**
     * Each request kind owns a pair of boolean flags that are always written together, so at most
     * one flag of a pair is true after any result. The only side effects are the analytics calls
     * in two branches.
     */
    fun IncidentListState.reduce(action: EditState) =
        when (action) {
            is EditState.IncidentLoaded ->
                copy(
                    priority = action.incident.priority,
                    acknowledged = false,
                    resolved = false
                ).also {
                    // The property sent is the new priority's order, or null when the loaded
                    // incident has no priority.
                    Analytics.AnalyticsClient.track(
                        category = Analytics.AnalyticsCategory.EDIT_STATUS,
                        action = Analytics.AnalyticsAction.INCIDENT_LOADED,
                        screen = TextDecoder.decode("jVp0"),
                        properties =
                        Properties()
                            .putValue(
                                Analytics.AnalyticsProperty.PRIORITY.key,
                                action.incident.priority?.order
                            )
                    )
                }

            is EditState.PriorityChanged ->
                copy(priority = action.priority, acknowledged = false, resolved = true)
                    .also {
                        Analytics.AnalyticsClient.track(
                            category = Analytics.AnalyticsCategory.EDIT_STATUS,
                            action = Analytics.AnalyticsAction.PRIORITY_CHANGED,
                            screen = TextDecoder.decode("jVpO")
                        )
                    }

            // Loading, Idle, Closed, Completed and Failed are matched by equality, not by type.
            EditState.Loading ->
                copy(acknowledged = true, resolved = false)

            is EditState.SubscribersLoaded ->
                copy(
                    incidents = action.subscribers,
                    sort = action.subscribers.filterIsInstance<SubscriberRequest>().countSubscribers(),
                    snoozed = false,
                    muted = false
                )

            // Idle comes from onErrorReturn in the status-note stream, so muted marks a failed
            // subscriber add.
            EditState.Idle ->
                copy(snoozed = false, muted = true)

            // Closed is emitted first by the status-note stream, so snoozed stays true until
            // SubscribersLoaded or Idle clears it.
            EditState.Closed ->
                copy(snoozed = true, muted = false)

            is EditState.ServicesLoaded ->
                copy(
                    services =
                    if (action.subscribers.fold(emptyList<String?>()) { names, service -> names + (service as BusinessService).name }
                        .contains(
                            action.businessService?.name
                        ) ||
                        action.businessService == null
                    ) {
                        // The business service is appended only when it is non-null and no listed
                        // service has the same name. For example, names [A, B] with service C give
                        // [A, B, C], while service B keeps the list unchanged.
                        action.subscribers
                    } else {
                        (action.subscribers + action.businessService)
                    },
                    escalated = false,
                    archived = false
                )

            EditState.Completed ->
                copy(escalated = true, archived = false)

            EditState.Failed ->
                copy(escalated = false, archived = true)
        }

    /**
     * Results of each action are flattened into the scan, so results from overlapping requests may
     * interleave.
     */
    private fun handleEffect(intent: Pair<EditAction, IncidentListState>): Observable<EditState> {
        val action = intent.first
        val state = intent.second
        return when (action) {
            is EditAction.SetPriority ->
                repository.observeEditStatus(
                    incidentId,
                    action.priority,
                    state.priority
                )

            is EditAction.StatusNote -> {
                val title = action.title
                val description = action.obj
                // The request runs on the secondary source's scheduler, any error is logged and
                // turned into Idle, and results are delivered on the primary source. startWith
                // puts Closed ahead of all of these.
                interactor.primary
                    .addSubscriber(
                        incidentId = incidentId,
                        subscriberId =
                        if (description != null && title == null) {
                            description
                        } else if (description == null && title != null) {
                            title
                        } else {
                            TextDecoder.decode("jVpJ")
                        },
                        subscriberType =
                        if (title != null) {
                            TextDecoder.decode("jVpH")
                        } else {
                            TextDecoder.decode("jVpt")
                        }
                    )
                    .subscribeOn(interactor.secondary.secondarySource)
                    .map<EditState> { response ->
                        EditState.SubscribersLoaded(response.subscriberRequests)
                    }
                    .doOnError(ErrorLogger.INSTANCE::logError)
                    .onErrorReturn { EditState.Idle }
                    .observeOn(interactor.secondary.primarySource)
                    .startWith(EditState.Closed)
            }

            is EditAction.Dismiss ->
                router.dismiss(incidentId, null)
        }
    }

    // Solo users are counted one by one; the rest are counted per team.
    private fun List<SubscriberRequest>.countSubscribers(): SubscriberCounts {
        // For example, two solo users plus non-solo requests from teams T1, T1 and T2 give users 2
        // and teams 2. Empty input gives 0 and 0.
        val byKind = groupBy(SubscriberRequest::isSoloUser)
        return SubscriberCounts(
            teams = byKind[false]?.groupBy(SubscriberRequest::subscriberTeamId)?.size ?: 0,
            users = byKind[true]?.size ?: 0
        )
    }

    /**
     * Holds the shared dependencies, so callers supply only the per-incident values when making a
     * factory.
     */
    class ViewModelFactoryBuilder(
        private val repository: EditStatusUseCase,
        private val router: EditStatusRouter,
        private val interactor: PrimarySecondaryPair,
        private val settings: FeatureFlags
    ) {
        fun createFactory(
            incidentId: String,
            initialPriority: Priority?,
            initialSubscribers: List<SubscriberRequest>
        ): ViewModelFactory =
            ViewModelFactory(
                incidentId = incidentId,
                initialPriority = initialPriority,
                initialSubscribers = initialSubscribers,
                repository = repository,
                router = router,
                interactor = interactor,
                settings = settings
            )
    }

    class ViewModelFactory(
        private val incidentId: String,
        private val initialPriority: Priority?,
        private val initialSubscribers: List<SubscriberRequest>,
        private val repository: EditStatusUseCase,
        private val router: EditStatusRouter,
        private val interactor: PrimarySecondaryPair,
        private val settings: FeatureFlags
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Whatever class is requested, this view model is returned, so the cast is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            EditStatusViewModel(
                incidentId = incidentId,
                initialPriority = initialPriority,
                initialSubscribers = initialSubscribers,
                repository = repository,
                router = router,
                interactor = interactor,
                settings = settings
            ) as T
    }
}
