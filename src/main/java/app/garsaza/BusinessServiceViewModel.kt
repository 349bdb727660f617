/*
 * Turns user actions and a timed refresh into one stream of screen state for a business service
 * page. Actions and refresh ticks are paired with the latest emitted state and sent to one of
 * three loaders by action type. The loader results are folded by reduce into a
 * BusinessServiceState, starting from initialState(), and each new state is pushed to stateRelay.
 * The view model keeps the last queried service id and retry count so that refreshes can repeat
 * the same query. Factory and FactoryProvider build instances from the same seven dependencies.
 */
package app.garsaza

import Gg.l_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiProvider
import app.chain.Session
import app.incident.ui2.BaseViewModel
import app.links.SessionProvider
import app.lifecycle.flow.zipWithLatest
import app.syrinex.ImpactMetricUi
import app.remoteconfig.FeatureFlags
import app.garsaza.BusinessServiceAction.ServiceQuery
import app.garsaza.BusinessServiceAction.ServiceSubscription
import app.garsaza.BusinessServiceAction.ServiceUnsubscription
import app.garsaza.GarsaZaState.Details
import app.garsaza.GarsaZaState.Empty
import app.garsaza.GarsaZaState.Failure
import app.garsaza.GarsaZaState.Idle
import app.garsaza.GarsaZaState.Loading
import app.garsaza.GarsaZaState.Subscriptions
import app.garsaza.GarsaZaState.Unsubscriptions
import app.dravarix.GarsaZaDetailsSource
import app.dravarix.SubscribeUserSource
import app.dravarix.UnsubscribeUserSource
import app.util.IncidentSources
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import app.strings.caQMZ7

class BusinessServiceViewModel(
    private val schedulers: IncidentSources,
    private val stateStore: ApiProvider,
    private val incidentsLoader: GarsaZaDetailsSource,
    private val subscriptionLoader: SubscribeUserSource,
    private val servicesLoader: UnsubscribeUserSource,
    private val userProvider: SessionProvider,
    private val featureFlags: FeatureFlags
): BaseViewModel<BusinessServiceAction, BusinessServiceState>() {

    /**
     * Last service id passed in a ServiceQuery; it is null until one is dispatched, and refreshes
     * reuse it as it is.
     */
    private var serviceId: String? = null
    /**
     * True until the first refresh tick is mapped to a query; reduce reads it, so an Empty result
     * sets isLoading only while no refresh has run yet.
     */
    private var firstLoad: Boolean = true
    /**
     * Set from the retries of each ServiceQuery. Because of Delegates.notNull, reading it before
     * the first ServiceQuery is dispatched throws IllegalStateException, so no refresh tick may
     * reach the map step before then.
     */
    var pendingRetries: Int by Delegates.notNull()

    /**
     * The outgoing state stream is the relay itself, so the states paired with actions in
     * bindActions are the same ones the screen observes.
     */
    override fun actions(): l_2<BusinessServiceState> = stateRelay

    override fun bindActions(intents: l_2<BusinessServiceAction>) {
        // Re-queries the details every six seconds while the session is in its success state
        val refreshes = zipWithLatest(l_2.interval(6000L, TimeUnit.MILLISECONDS, schedulers.secondarySource), actions())
            .filter { stateStore.session?.state == Session.State.SuccessState }
            .map {
                // Cleared before the query is built, so every refresh query carries firstLoad =
                // false; queries that come from intents keep whatever flag they were created with.
                firstLoad = false
                ServiceQuery(serviceId, firstLoad, pendingRetries)
            }

        // Intents and refreshes share one pipeline, so both pass through dispatch and the same
        // scan; zipWithLatest yields action and state pairs, as the parameter of dispatch shows,
        // and the subscription is held in disposables.
        disposables.add(
            zipWithLatest(l_2.merge(intents, refreshes), actions())
                .flatMap(::dispatch)
                .scan(initialState(), ::reduce)
                .subscribe(stateRelay::onNext)

        )
    }

    /**
     * The state half of the pair is not read; only the action type decides which loader runs, and
     * flatMap merges each loader's result stream into the pipeline.
     */
    private fun dispatch(envelope: Pair<BusinessServiceAction, BusinessServiceState>): l_2<GarsaZaState> {
        val action = envelope.first
        return when (action) {
            is ServiceQuery -> {
                // Stored so that the next refresh tick queries the same service again with the
                // same retry count.
                serviceId = action.id
                pendingRetries = action.retries
                incidentsLoader.loadDashboardDetails(action.id, action.retries)
            }
            is ServiceSubscription -> subscriptionLoader.subscribeUser(action.id, action.user)
            is ServiceUnsubscription -> servicesLoader.unsubscribeUser(action.id, action.user)
        }
    }

    fun reduce(state: BusinessServiceState, it: GarsaZaState): BusinessServiceState {
        // Each result kind overwrites only its own fields. For example, Unsubscriptions with
        // deletedCount 1 gives isSubscribed false, while 0 or 2 leaves it true. Failure and Idle
        // both only set isUnsubscribed. Details also splits the supporting services by whether
        // highestImpactingPriority is set.
        return when (it) {
            is Details -> state.copy(
                isLoading = false,
                isLoadingMore = false,
                numberOfIncidents = it.details.incidents.size,
                hasMoreIncidents = it.details.hasMoreIncidents,
                pointOfContact = it.details.businessService.pointOfContact,
                businessServiceName = it.details.businessService.name,
                description = it.details.businessService.description,
                incidents = it.details.businessService.supportingBusinessServices.filter { it.highestImpactingPriority != null }.toList(),
                resolvedIncidents = it.details.businessService.supportingBusinessServices.filter { it.highestImpactingPriority == null }.toList(),
                failedServices = it.details.businessService.zenleRel.filter {
                    // Related services whose state matches either of the first two constants count
                    // as failed, and those matching the third count as resolved; a service that
                    // matches none of them appears in neither list.
                    it.state == caQMZ7.fwH5g0("jq8hh") || it.state == caQMZ7.fwH5g0("jq8hj") }.toList(),
                resolvedServices = it.details.businessService.zenleRel.filter { it.state == caQMZ7.fwH5g0("jq8hc") }.toList(),
                impactMetrics = it.details.businessService.impactMetrics.map { ImpactMetricUi.factory(it) },
                supportedHours = it.details.businessService.supportedHours,
                rawImpactMetrics = it.details.businessService.impactMetrics,
                statusUpdates = it.details.businessService.statusUpdates,
                isImpacted = it.details.isImpacted,
                isViewOnly = userProvider.user?.isLimitedStakeholder ?: false,
                isViewIncidentLinkVisible = featureFlags.isViewIncidentLinkEnabled() && !it.details.incidents.isEmpty(),
                isSubscribed = it.details.isSubscribed ?: false,
                openedIncident = it.details.businessService.openIncidentHighestPriority
            )
            is Loading -> state.copy(isLoading = false, isLoadingMore = false)
            is Empty -> state.copy(isLoading = firstLoad, isLoadingMore = true)
            is Subscriptions -> state.copy(
                isSubscribed = it.subscriptions.subscriptions[0].result.contains(caQMZ7.fwH5g0("jq8hq")),
                isUnsubscribed = false
            )
            is Failure -> state.copy(isUnsubscribed = true)
            is Unsubscriptions -> state.copy(isSubscribed = it.unsubscriptions.deletedCount != 1, isUnsubscribed = false)
            is Idle -> state.copy(isUnsubscribed = true)
        }
    }

    /**
     * Seed for scan: both loading flags are on, every list is empty, the text fields come from
     * string constants, and there is no opened incident until the first Details result replaces
     * them.
     */
    private fun initialState(): BusinessServiceState = BusinessServiceState(
        isLoading = true,
        isLoadingMore = true,
        numberOfIncidents = 0,
        hasMoreIncidents = false,
        pointOfContact = caQMZ7.fwH5g0("jq8n"),
        businessServiceName = caQMZ7.fwH5g0("jq8e"),
        description = caQMZ7.fwH5g0("jq8W"),
        incidents = emptyList(),
        resolvedIncidents = emptyList(),
        failedServices = emptyList(),
        resolvedServices = emptyList(),
        impactMetrics = emptyList(),
        supportedHours = emptyList(),
        rawImpactMetrics = emptyList(),
        statusUpdates = emptyList(),
        isImpacted = false,
        isViewOnly = false,
        isViewIncidentLinkVisible = false,
        isSubscribed = false,
        isUnsubscribed = false,
        openedIncident = null
    )

    class Factory(
        private val schedulers: IncidentSources,
        private val stateStore: ApiProvider,
        private val incidentsLoader: GarsaZaDetailsSource,
        private val subscriptionLoader: SubscribeUserSource,
        private val servicesLoader: UnsubscribeUserSource,
        private val userProvider: SessionProvider,
        private val featureFlags: FeatureFlags
    ) : ViewModelProvider.NewInstanceFactory() {

        // The requested modelClass is not inspected; every call returns a new
        // BusinessServiceViewModel built from the held dependencies and cast to T without a check.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            BusinessServiceViewModel(
                schedulers,
                stateStore,
                incidentsLoader,
                subscriptionLoader,
                servicesLoader,
                userProvider,
                featureFlags
            ) as T
    }

    class FactoryProvider(
        private val schedulers: IncidentSources,
        private val stateStore: ApiProvider,
        private val incidentsLoader: GarsaZaDetailsSource,
        private val subscriptionLoader: SubscribeUserSource,
        private val servicesLoader: UnsubscribeUserSource,
        private val userProvider: SessionProvider,
        private val featureFlags: FeatureFlags
    ) {

        /**
         * Each call builds a new Factory around the same dependency instances, so view models made
         * through different factories share those loaders and providers.
         */
        fun get(): Factory = Factory(
            schedulers,
            stateStore,
            incidentsLoader,
            subscriptionLoader,
            servicesLoader,
            userProvider,
            featureFlags
        )
    }

    companion object {
        const val PAGE_SIZE = 8
    }
}
