package com.evmelin.android.ui.garsaza

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiProvider
import app.businessservices.DashboardListState
import app.dravarix.CustomDashboardsSource
import app.dravarix.GarsaZaDetailsSource
import app.dravarix.GarsaZaServicesSource
import app.dravarix.ImpactingIncidentsSource
import app.dravarix.SubscribeUserSource
import app.dravarix.UnsubscribeUserSource
import app.incidents.IncidentsAction
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.api.v2.resources.businessvisibility.BusinessService
import com.evmelin.api.v2.resources.businessvisibility.CustomDashboard
import com.evmelin.api.v2.resources.businessvisibility.TechnicalService
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import app.garsaza.GarsaZaState as DetailsResult

/**
 * The view model of the business services screens. The list (GarsaZaFragment) feeds
 * subscribeUiEvents and draws state(): the business services of the chosen status dashboard,
 * disrupted ones apart, 25 at a time up to 200, reloaded every 6 seconds once loaded while the
 * session is active, and the status dashboards its filter offers. The details
 * (GarsaZaDetailsFragment) feed processUiEvents and draw states(): one business service with its
 * supporting services, impact metrics, status updates, impacting incidents and the user's
 * subscription, also reloaded every 6 seconds.
 */
class GarsaZaViewModel(
    private val featureFlags: FeatureFlags,
    private val dashboardsSource: CustomDashboardsSource,
    private val servicesSource: GarsaZaServicesSource,
    private val detailsSource: GarsaZaDetailsSource,
    private val impactingIncidentsSource: ImpactingIncidentsSource,
    private val subscribeUserSource: SubscribeUserSource,
    private val unsubscribeUserSource: UnsubscribeUserSource,
    private val sessionManager: ApiProvider,
    private val schedulers: SchedulerProvider,
    private val allServicesTitle: String
) : ViewModel() {

    private val disposables = CompositeDisposable()

    // The list's state.
    private val viewStates: BehaviorSubject<GarsaZaViewState> = BehaviorSubject.create()
    private var customDashboardId: String? = null
    private var currentLimit = PAGE_SIZE
    private var dashboardsLimit = PAGE_SIZE
    private var hasLoaded = false
    private var hasMoreServices = false
    private var hasMoreDashboards = false
    private var limitIncreased = false
    private var maxReachedPending = false
    private var loadMoreInProgress = false

    /**
     * Placed first in a non-empty dashboard list: no id (all business services).
     */
    private val allServicesDashboard = CustomDashboard(null, allServicesTitle, null)

    // The details' state.
    private val detailStates: BehaviorSubject<GarsaZaState> = BehaviorSubject.create()
    private var serviceId: String? = null
    private var timeRange: ImpactMetricsAdapter.TimeRange = DEFAULT_TIME_RANGE

    private fun isSessionActive(): Boolean = sessionManager.session?.isActive == true

    fun state(): Observable<GarsaZaViewState> = viewStates.hide()

    fun states(): Observable<GarsaZaState> = detailStates.hide()

    fun subscribeUiEvents(events: Observable<GarsaZaUiEvent>) {
        // Reload the services every 6 seconds once loaded, while the session is active.
        val autoRefresh = Observable.interval(REFRESH_MILLIS, TimeUnit.MILLISECONDS, schedulers.computation())
            .filter { hasLoaded && isSessionActive() }
            .flatMap { loadServices() }

        disposables.add(
            Observable.merge(events.flatMap { handleListEvent(it) }, autoRefresh)
                .scan(GarsaZaViewState()) { state, reducer -> reducer(state) }
                .skip(1)
                .subscribe(viewStates::onNext, LogRouter::logApiError)
        )
    }

    fun processUiEvents(events: Observable<GarsaZaUiEvent>) {
        // Re-queries the details every 6 seconds while the session is active.
        val autoRefresh = Observable.interval(REFRESH_MILLIS, TimeUnit.MILLISECONDS, schedulers.computation())
            .filter { serviceId != null && isSessionActive() }
            .flatMap { loadDetails(serviceId!!, timeRange, automatic = true) }

        disposables.add(
            Observable.merge(events.flatMap { handleDetailsEvent(it) }, autoRefresh)
                .scan(GarsaZaState()) { state, reducer -> reducer(state.copy(isGenericError = false, hasSubscriptionResult = false)) }
                .skip(1)
                .subscribe(detailStates::onNext, LogRouter::logApiError)
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    // --- the list ---

    private fun handleListEvent(event: GarsaZaUiEvent): Observable<(GarsaZaViewState) -> GarsaZaViewState> {
        return when (event) {
            is GarsaZaUiEvent.RefreshEvent -> {
                customDashboardId = event.customDashboardId
                // A refresh that starts again begins with one page; a limit raised earlier does
                // not carry over.
                if (event.resetLimit) {
                    currentLimit = PAGE_SIZE
                    limitIncreased = false
                }
                loadServices()
            }
            is GarsaZaUiEvent.PauseEvent -> {
                dashboardsLimit = PAGE_SIZE
                loadDashboards()
            }
            is GarsaZaUiEvent.StopEvent -> {
                // Clearing hasLoaded stops the auto refresh and lets the next load show the
                // spinner again.
                hasLoaded = false
                Observable.just { state -> state.oneShotsCleared().copy(isFinished = true) }
            }
            is GarsaZaUiEvent.LoadMoreEvent -> {
                customDashboardId = event.customDashboardId
                // Each request raises the limit by one page while the last load said more
                // services follow: 25, 50 ... 200, then nothing more is loaded.
                if (hasMoreServices && currentLimit < MAX_LIMIT) {
                    limitIncreased = true
                    currentLimit += PAGE_SIZE
                    maxReachedPending = currentLimit == MAX_LIMIT
                    loadServices()
                } else {
                    Observable.empty()
                }
            }
            is GarsaZaUiEvent.FilterChangedEvent -> {
                // The next page of status dashboards, only while the last page had a next one.
                if (hasMoreDashboards) {
                    loadMoreInProgress = true
                    dashboardsLimit += PAGE_SIZE
                    loadDashboards()
                } else {
                    Observable.empty()
                }
            }
            else -> Observable.empty()
        }
    }

    private fun loadServices(): Observable<(GarsaZaViewState) -> GarsaZaViewState> {
        // Without the business services ability no request is made: the list is empty.
        val results = if (featureFlags.isAbilityEnabled()) {
            Observable.defer { servicesSource.loadBusinessServices(customDashboardId, currentLimit) }
                .onErrorReturn { DashboardListState.Selected(it.message) }
        } else {
            Observable.just(DashboardListState.Empty)
        }
        return results.map { result -> { state: GarsaZaViewState -> reduceServices(state, result) } }
    }

    private fun loadDashboards(): Observable<(GarsaZaViewState) -> GarsaZaViewState> {
        return Observable.defer { dashboardsSource.loadCustomDashboards(dashboardsLimit) }
            .onErrorReturn { DashboardListState.Failed(it.message) }
            .map { result -> { state: GarsaZaViewState -> reduceDashboards(state, result) } }
    }

    private fun reduceDashboards(state: GarsaZaViewState, result: DashboardListState): GarsaZaViewState {
        return when (result) {
            is DashboardListState.Ready -> {
                // Read before it is cleared: only the state of a requested next page updates the
                // open filter dialog.
                val shouldUpdateFilter = loadMoreInProgress
                loadMoreInProgress = false
                // Ready's title is the next page's cursor.
                hasMoreDashboards = !result.title.isNullOrEmpty()
                state.oneShotsCleared().copy(
                    isCustomDashboardsChanged = true,
                    shouldUpdateFilter = shouldUpdateFilter,
                    customDashboardList = result.items.takeIf { it.isNotEmpty() }
                        ?.let { listOf(allServicesDashboard) + it } ?: emptyList()
                )
            }
            is DashboardListState.Failed -> {
                loadMoreInProgress = false
                state.oneShotsCleared().copy(isGenericError = true)
            }
            else -> state.oneShotsCleared()
        }
    }

    private fun reduceServices(state: GarsaZaViewState, result: DashboardListState): GarsaZaViewState {
        return when (result) {
            is DashboardListState.Loading ->
                // Once loaded, later loads keep the list without a spinner.
                state.oneShotsCleared().copy(isRefreshing = !hasLoaded)
            is DashboardListState.Refreshing -> {
                val disrupted = result.items.filter { it.isImpacted }
                val operational = result.items.filter { !it.isImpacted }
                hasMoreServices = result.enabled
                val maxReached = maxReachedPending
                maxReachedPending = false
                hasLoaded = true
                state.oneShotsCleared().copy(
                    isRefreshing = false,
                    message = "",
                    title = result.title,
                    disruptedServicesList = disrupted,
                    operationalServicesList = operational,
                    paginationTotal = currentLimit,
                    isPaginated = result.enabled,
                    isMaxServicesReached = maxReached,
                    hasUpdates = listChanged(state, disrupted, operational)
                )
            }
            is DashboardListState.Selected -> {
                // A failed load of a chosen status dashboard drops the saved choice (the screen
                // clears it and loads all services); otherwise the message is shown.
                val dropDashboard = !customDashboardId.isNullOrEmpty()
                state.oneShotsCleared().copy(
                    isRefreshing = false,
                    message = result.label ?: "",
                    isRequestingRefresh = dropDashboard,
                    isMessageError = !dropDashboard && !result.label.isNullOrEmpty(),
                    isGenericError = !dropDashboard && result.label.isNullOrEmpty()
                )
            }
            is DashboardListState.Empty -> state.oneShotsCleared().copy(
                isRefreshing = false,
                message = "",
                disruptedServicesList = emptyList(),
                operationalServicesList = emptyList()
            )
            else -> state.oneShotsCleared()
        }
    }

    /**
     * The lists changed when the entries shown before are no longer the head of the new lists;
     * when the lists shrank, only after a raised limit. Nothing shown before: no change.
     */
    private fun listChanged(
        state: GarsaZaViewState,
        disrupted: List<BusinessService>,
        operational: List<BusinessService>
    ): Boolean {
        val previousDisrupted = state.disruptedServicesList
        val previousOperational = state.operationalServicesList
        return if (previousDisrupted.isEmpty() && previousOperational.isEmpty()) {
            false
        } else if (previousDisrupted.size <= disrupted.size && previousOperational.size <= operational.size) {
            previousDisrupted != disrupted.subList(0, previousDisrupted.size) ||
                previousOperational != operational.subList(0, previousOperational.size)
        } else {
            limitIncreased
        }
    }

    private fun GarsaZaViewState.oneShotsCleared(): GarsaZaViewState = copy(
        isFinished = false,
        isCustomDashboardsChanged = false,
        shouldUpdateFilter = false,
        isRequestingRefresh = false,
        isMessageError = false,
        isGenericError = false,
        isMaxServicesReached = false,
        hasUpdates = false
    )

    // --- the details ---

    private fun handleDetailsEvent(event: GarsaZaUiEvent): Observable<(GarsaZaState) -> GarsaZaState> {
        return when (event) {
            is GarsaZaUiEvent.Refresh -> {
                val id = event.serviceId ?: return Observable.empty()
                serviceId = id
                timeRange = event.timeRange
                loadDetails(id, event.timeRange, automatic = false)
            }
            is GarsaZaUiEvent.SubscribeButtonTapped ->
                Observable.defer { subscribeUserSource.subscribeUser(event.serviceId, event.userId) }
                    .onErrorReturn { DetailsResult.Failure }
                    .map { result -> { state: GarsaZaState -> reduceDetails(state, result, false) } }
            is GarsaZaUiEvent.UnsubscribeButtonTapped ->
                Observable.defer { unsubscribeUserSource.unsubscribeUser(event.serviceId, event.userId) }
                    .onErrorReturn { DetailsResult.Idle }
                    .map { result -> { state: GarsaZaState -> reduceDetails(state, result, false) } }
            else -> Observable.empty()
        }
    }

    private fun loadDetails(
        id: String,
        range: ImpactMetricsAdapter.TimeRange,
        automatic: Boolean
    ): Observable<(GarsaZaState) -> GarsaZaState> {
        val details = Observable.defer { detailsSource.loadDashboardDetails(id, range.hours) }
            .onErrorReturn { DetailsResult.Loading }
            .map { result -> { state: GarsaZaState -> reduceDetails(state, result, automatic) } }
        val incidents = Observable.defer { impactingIncidentsSource.loadImpactingIncidentDetails(id) }
            .onErrorReturn { IncidentsAction.Clear }
            .map { result -> { state: GarsaZaState -> reduceIncidents(state, result) } }
        return Observable.merge(details, incidents)
    }

    private fun reduceDetails(state: GarsaZaState, result: DetailsResult, automatic: Boolean): GarsaZaState {
        return when (result) {
            // The load started: a refresh the user asked for shows the spinner, an automatic one
            // does not.
            is DetailsResult.Empty -> if (automatic) state else state.copy(isRefreshing = true)
            is DetailsResult.Details -> {
                val service = result.details.businessService ?: return state.copy(isRefreshing = false)
                val supporting = service.supportingBusinessServices ?: emptyList()
                val technical = service.zenleRel ?: emptyList()
                val metrics = service.impactMetrics ?: emptyList()
                val isDisrupted = service.isImpacted
                state.copy(
                    isRefreshing = false,
                    isDisrupted = isDisrupted,
                    isOperational = !isDisrupted,
                    highestPriority = service.priority,
                    serviceName = service.name,
                    description = service.description ?: "",
                    ownerName = service.pointOfContact,
                    disruptedBusinessServices = supporting.filter { it.highestImpactingPriority != null },
                    operationalBusinessServices = supporting.filter { it.highestImpactingPriority == null },
                    // Technical services in the critical or warning state are disrupted.
                    disruptedZenleRel = technical.filter { it.state in DISRUPTED_STATES },
                    operationalZenleRel = technical.filter { it.state !in DISRUPTED_STATES },
                    impactMetrics = metrics,
                    availableImpactMetrics = metrics,
                    impactMetricsData = metrics,
                    statusUpdates = service.statusUpdates ?: emptyList(),
                    isSubscribed = result.details.isSubscribed ?: state.isSubscribed
                ).withIncidentsBar()
            }
            // The details could not be loaded.
            is DetailsResult.Loading -> state.copy(isRefreshing = false, isGenericError = true)
            is DetailsResult.Subscriptions -> state.copy(
                isSubscribed = result.subscriptions.subscriptions.firstOrNull()?.result
                    ?.contains(TextDecoder.decode("jq8hq")) == true,
                hasSubscriptionError = false,
                hasSubscriptionResult = true
            )
            is DetailsResult.Unsubscriptions -> state.copy(
                // Unsubscribed only when exactly one subscription was deleted.
                isSubscribed = result.unsubscriptions.deletedCount != 1,
                hasSubscriptionError = false,
                hasSubscriptionResult = true
            )
            // A failed subscribe (Failure) or unsubscribe (Idle).
            is DetailsResult.Failure, is DetailsResult.Idle -> state.copy(hasSubscriptionError = true, hasSubscriptionResult = true)
        }
    }

    private fun reduceIncidents(state: GarsaZaState, result: IncidentsAction): GarsaZaState {
        return when (result) {
            is IncidentsAction.Loaded -> state.copy(
                impactingIncidentCount = result.wrapper.incidents?.size ?: 0,
                hasMoreIncidents = result.wrapper.hasMoreIncidents
            ).withIncidentsBar()
            is IncidentsAction.Clear -> state.copy(impactingIncidentCount = 0, hasMoreIncidents = false).withIncidentsBar()
            else -> state
        }
    }

    /**
     * The impacting incidents bar shows on a disrupted service with impacting incidents, where the
     * account has the bar.
     */
    private fun GarsaZaState.withIncidentsBar(): GarsaZaState = copy(
        showImpactingIncidents = isDisrupted && impactingIncidentCount > 0 &&
            featureFlags.isImpactingIncidentsButtonEnabled()
    )

    /**
     * Builds the view model for both screens; the list gets it through ViewModelFactoryProvider.create(),
     * the details through factory().
     */
    class ViewModelFactory(
        private val featureFlags: FeatureFlags,
        private val dashboardsSource: CustomDashboardsSource,
        private val servicesSource: GarsaZaServicesSource,
        private val detailsSource: GarsaZaDetailsSource,
        private val impactingIncidentsSource: ImpactingIncidentsSource,
        private val subscribeUserSource: SubscribeUserSource,
        private val unsubscribeUserSource: UnsubscribeUserSource,
        private val sessionManager: ApiProvider,
        private val schedulers: SchedulerProvider,
        private val allServicesTitle: String
    ) : ViewModelProvider.Factory {

        fun factory(): ViewModelProvider.Factory = this

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GarsaZaViewModel(
            featureFlags,
            dashboardsSource,
            servicesSource,
            detailsSource,
            impactingIncidentsSource,
            subscribeUserSource,
            unsubscribeUserSource,
            sessionManager,
            schedulers,
            allServicesTitle
        ) as T
    }

    class ViewModelFactoryProvider(private val factory: ViewModelFactory) {
        fun create(): ViewModelProvider.Factory = factory.factory()
    }

    companion object {
        const val PAGE_SIZE = 25
        const val MAX_LIMIT = 200
        const val REFRESH_MILLIS = 6000L

        /** The time range the details open on (as ImpactMetricsAdapter). */
        val DEFAULT_TIME_RANGE = ImpactMetricsAdapter.TimeRange.ONE_DAY

        private val DISRUPTED_STATES = setOf(
            TechnicalService.State.CRITICAL.toString(),
            TechnicalService.State.WARNING.toString()
        )
    }
}
