/*
 * Turns UI events and a repeating timer into a stream of SearchState values for a
 * business-services list. bindEvents merges the incoming events with a 6-second tick, maps each
 * event to a stream of DashboardListState results through handleEvent, and folds those results
 * into state with reduce before pushing each state to stateSubject. handleEvent and reduce share
 * the mutable fields below: handleEvent adjusts limits and the query before a load, and reduce
 * records facts from results that later events depend on. The two nested factory classes build the
 * view model from the same six dependencies.
 */
package app.businessservices

import Gg.l_2
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiProvider
import app.chain.Session
import app.incident.ui2.BaseViewModel
import app.remoteconfig.FeatureFlags
import app.dravarix.CustomDashboardsSource
import app.dravarix.GarsaZaServicesSource
import app.util.Analytics
import app.util.IncidentSources
import app.util.LogRouter
import com.evmelin.api.v2.resources.businessvisibility.CustomDashboard
import java.util.concurrent.TimeUnit
import ui.messages.Message.ResourceText
import app.strings.caQMZ7

class BusinessServicesViewModel(
    private val featureFlags: FeatureFlags,
    private val pager: CustomDashboardsSource,
    private val servicesRepository: GarsaZaServicesSource,
    private val scheduler: IncidentSources,
    private val sessionManager: ApiProvider,
    private val resources: Resources
) : BaseViewModel() {

    /**
     * Seed for scan in bindEvents, so every emitted state is derived from it through reduce.
     */
    private val initialState = SearchState()
    /**
     * Callers read states through hide() and never receive stateSubject itself.
     */
    override val stateStream: l_2<SearchState>
        get() = stateSubject.hide()

    /**
     * Synthetic first entry that reduce puts ahead of every non-empty Ready list.
     */
    private val allServicesDashboard = CustomDashboard(
        null,
        resources.getString(R.string.businesSservices_all_title),
        null
    )

    /**
     * Step size for both counters below; currentLimit grows 25, 50 … up to maxLimit, which takes
     * seven Broken events.
     */
    private val pageSize = 25
    private val maxLimit = 200

    /**
     * Set only after a Refreshing result and cleared by Stopped; it gates the auto-refresh and
     * whether Loading shows a spinner.
     */
    private var hasLoaded = false
    /**
     * Records that the limit grew since the last reset, so reduce can report a list change when
     * the old lists no longer fit as prefixes.
     */
    private var limitIncreased = false
    private var loadMoreInProgress = false
    /**
     * Limit passed to loadBusinessServices; Active with isActive resets it to pageSize.
     */
    private var currentLimit = pageSize
    /**
     * Separate count for the dashboards pager; each Closed adds pageSize, so the first one
     * requests 50.
     */
    private var loadedCount = pageSize
    /**
     * Copied from the last Refreshing result; Broken only raises the limit while it is true.
     */
    private var enabled = false
    private var isSearchOpen = false
    private var searchQuery: String? = null
    private var shouldChangeSelectState = false

    /**
     * Results from each event's load are folded into the running state in the order they arrive.
     */
    override fun bindEvents(events: l_2<ShareState>) {

        // Reload the services every 6 seconds once loaded, while the session is active
        val autoRefresh = l_2.interval(6000, TimeUnit.MILLISECONDS, scheduler.secondarySource)
            .filter { shouldRefresh(it) }
            .map { ShareState.Paused  }

        // Timer ticks become Paused events, so they take the same reload path as a Paused event
        // from the UI.
        val allEvents = l_2.merge(events, autoRefresh)

        // Adding the subscription to disposables ties it to the view model's lifetime; errors go
        // to LogRouter.logApiError instead of to stateSubject.
        disposables.add(allEvents
                .flatMap { handleEvent(it) }
                .scan(initialState) { state, dashboards -> reduce(state, dashboards) }
                .subscribe(stateSubject::onNext, LogRouter::logApiError))
    }

    /**
     * The tick value is ignored; a null session or any status other than ACTIVE returns false.
     */
    private fun shouldRefresh(tick: Long): Boolean {
        return hasLoaded && sessionManager.session?.status == Session.State.ACTIVE
    }

    private fun loadServices(): l_2<DashboardListState> {
        // With the flag off no request is made, and Empty makes reduce show the "missing"
        // placeholder.
        return if (featureFlags.isEnabled()) servicesRepository.loadBusinessServices(searchQuery, currentLimit) else l_2.just(DashboardListState.Empty)
    }

    private fun handleEvent(event: ShareState): l_2<DashboardListState> {
        return when (event) {
            is ShareState.Paused -> {
                loadServices()
            }
            is ShareState.Started -> {
                pager.loadCustomDashboards(pageSize)
            }
            is ShareState.Active -> {
                // Stores the query used by every later loadServices call, including timer reloads.
                searchQuery = event.label
                shouldChangeSelectState = event.isActive
                // A reset goes back to the first page and clears limitIncreased, so the next
                // comparison is not reported as a growth.
                if (shouldChangeSelectState) {
                    currentLimit = pageSize
                    limitIncreased = false
                }
                loadServices()
            }
            is ShareState.Stopped -> {
                // Stops auto-refresh until the next Refreshing result and emits nothing.
                hasLoaded = false
                l_2.empty()
            }
            is ShareState.Broken -> {
                // With currentLimit at 175 this raises it to 200 and loads; after that, or while
                // enabled is false, Broken is ignored.
                if (enabled && currentLimit < maxLimit) {
                    limitIncreased = true
                    currentLimit += pageSize
                    loadServices()
                } else {
                    l_2.empty()
                }
            }
            is ShareState.Closed -> {
                // isSearchOpen is true only when the last Ready result had a next page;
                // loadMoreInProgress marks the next Ready as locked.
                if (isSearchOpen) {
                    loadMoreInProgress = true
                    loadedCount += pageSize
                    pager.loadCustomDashboards(loadedCount)
                } else {
                    l_2.empty()
                }
            }
        }
    }

    /**
     * Builds the next state from the previous one; several branches also update shared fields that
     * handleEvent reads later.
     */
    private fun reduce(state: SearchState, result: DashboardListState): SearchState {
        return when (result) {
            is DashboardListState.Loading -> {
                state.copy(
                    mode = state.mode,
                    source = null,
                    loading = hasLoaded.not(),  // if it has already loaded, don't show spinner when loading
                    selected = false,
                    pinned = false,
                    locked = false,
                    listChanged = false,
                )
            }
            is DashboardListState.Ready -> {
                // Reads and clears the flag, so only the first Ready after a load-more is locked.
                val locked = loadMoreInProgress
                loadMoreInProgress = false
                // A null or empty nextPage closes further paging.
                isSearchOpen = !result.nextPage.isNullOrEmpty()
                // A null or empty item list yields an empty list; two items yield three, with
                // allServicesDashboard first.
                state.copy(
                    mode = state.mode,
                    source = null,
                    loading = false,
                    locked = locked,
                    expanded = false,
                    pinned = false,
                    selected = true,
                    listChanged = false,
                    items = result.items?.takeIf { it.isNotEmpty() }?.let { listOf(allServicesDashboard) + it } ?: emptyList()
                )
            }
            is DashboardListState.Failed -> {
                state.copy(
                    mode = state.mode,
                    source = ResourceText(R.string.garsaZaServices_error_title),
                    loading = false,
                    locked = false,
                    expanded = false,
                    selected = false,
                    listChanged = false
                )
            }
            is DashboardListState.Refreshing -> {
                Analytics.trackEvent(
                    Analytics.AnalyticsCategory.BUSINESS_SERVICES,
                    Analytics.AnalyticsAction.REFRESHED,
                    caQMZ7.fwH5g0("jjYn")
                )
                // Splits the result by isImpacted into the two lists held by Selection as ids and
                // labels.
                val impactedDashboards = result.items.filter { it.isImpacted }.toList()
                val allDashboards = result.items.filter { !it.isImpacted }.toList()
                // Previous lists come from the current mode only when it is a Selection; a Range
                // mode gives empty lists.
                val previousImpactedNames = (state.mode as? SearchState.Location.Selection)?.ids ?: emptyList()
                val previousAllNames = (state.mode as? SearchState.Location.Selection)?.labels ?: emptyList()
                enabled = result.isEnabled

                // The list changed when the previously shown entries are no longer the head of the new lists
                val listChanged = if (previousImpactedNames.isEmpty() || previousAllNames.isEmpty()) {
                    // On a first load, or when either previous list was empty, no change is
                    // reported.
                    false
                } else if (previousImpactedNames.size <= impactedDashboards.size && previousAllNames.size <= allDashboards.size) {
                    (previousImpactedNames != impactedDashboards.subList(0, previousImpactedNames.size)) || (previousAllNames != allDashboards.subList(0, previousAllNames.size))
                } else {
                    // When either new list is shorter than the old one, the prefix test cannot
                    // run; the result is then just whether the limit grew.
                    limitIncreased
                }

                // Both lists empty gives the "empty" placeholder, which differs from the "missing"
                // placeholder used for Empty.
                val newMode = if (impactedDashboards.isEmpty() && allDashboards.isEmpty()) {
                    Analytics.trackScreenEvent(

                        Analytics.AnalyticsScreen.BUSINESS_SERVICES,
                        Analytics.AnalyticsSection.SERVICES_LIST,
                        Analytics.AnalyticsAction.EMPTY,

                        caQMZ7.fwH5g0("jjYe")
                    )

                    SearchState.Location.Range(
                        title = ResourceText(R.string.businesSservices_empty_title),
                        description = ResourceText(R.string.businesSservices_empty_body),
                        prompt = ResourceText(R.string.businesSservices_empty_action)
                    )
                } else {
                    SearchState.Location.Selection(
                        ids = impactedDashboards,
                        labels = allDashboards,
                        limit = currentLimit,
                        enabled = enabled
                    )
                }

                // From now on the timer reloads and Loading no longer shows a spinner.
                hasLoaded = true
                // starred is true once the limit has reached maxLimit, such as after seven
                // increases from 25 to 200.
                state.copy(
                    mode = newMode,
                    source = null,
                    query = result.query,
                    loading = false,
                    starred = currentLimit == maxLimit,
                    expanded = false,
                    pinned = false,
                    selected = false,
                    listChanged = listChanged
                )
            }
            is DashboardListState.Selected -> {
                Analytics.trackEvent(
                    Analytics.AnalyticsCategory.BUSINESS_SERVICES,
                    Analytics.AnalyticsAction.SELECTED,
                    caQMZ7.fwH5g0("jjYW")
                )
                // pinned needs a non-empty query, but the heading below picks the search text for
                // any non-null query, even an empty one.
                val changeState = searchQuery?.isNotEmpty() ?: false
                // Keeps the current Selection, or starts from a default one when the mode is a
                // placeholder.
                val location = state.mode as? SearchState.Location.Selection ?: SearchState.Location.Selection()
                state.copy(
                    source = if (searchQuery != null) ResourceText(R.string.garsaZaListView_searchHeading) else ResourceText(R.string.garsaZaListView_statushHeading)   ,
                    mode = location,
                    loading = false,
                    expanded = hasLoaded,
                    pinned = changeState,
                    selected = false,
                    locked = false,
                    listChanged = false
                )
            }
            // Produced when the feature flag is off, in loadServices.
            DashboardListState.Empty -> {
                Analytics.trackScreenEvent(

                    Analytics.AnalyticsScreen.BUSINESS_SERVICES,
                    Analytics.AnalyticsSection.SERVICES_LIST,
                    Analytics.AnalyticsAction.EMPTY,

                    caQMZ7.fwH5g0("jjYs")
                )

                state.copy(
                    source = null,
                    mode = SearchState.Location.Range(
                        title = ResourceText(R.string.businesSservices_missing_title),
                        description = ResourceText(R.string.businesSservices_missing_body),
                        prompt = ResourceText(R.string.businesSservices_missing_action)
                    ),
                    loading = false,
                    expanded = false,
                    selected = false,
                    locked = false,
                    listChanged = false,
                    pinned = false
                )
            }
        }
    }

    /**
     * Holds the dependencies and returns a new ViewModelFactory on each create call.
     */
    class FactoryProvider(
        private val featureFlags: FeatureFlags,
        private val pager: CustomDashboardsSource,
        private val servicesRepository: GarsaZaServicesSource,
        private val scheduler: IncidentSources,
        private val sessionManager: ApiProvider,
        private val resources: Resources
    ) {
        fun create(): ViewModelFactory {
            return ViewModelFactory(
                featureFlags = featureFlags,
                pager = pager,
                servicesRepository = servicesRepository,
                scheduler = scheduler,
                sessionManager = sessionManager,
                resources = resources
            )
        }
    }

    class ViewModelFactory(
        private val featureFlags: FeatureFlags,
        private val pager: CustomDashboardsSource,
        private val servicesRepository: GarsaZaServicesSource,
        private val scheduler: IncidentSources,
        private val sessionManager: ApiProvider,
        private val resources: Resources
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is not checked; the unchecked cast always returns a
         * BusinessServicesViewModel, whatever type is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            return BusinessServicesViewModel(
                featureFlags = featureFlags,
                pager = pager,
                servicesRepository = servicesRepository,
                scheduler = scheduler,
                sessionManager = sessionManager,
                resources = resources
            ) as T
        }
    }

    companion object
}
