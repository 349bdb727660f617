/*
 * Drives a service status screen. Incoming queries are merged with two timed polls, and each one
 * is paired with the current screen state. loadDependencies turns each pair into repository
 * streams of ServicesState results, and reduceState folds those results into ServiceListState
 * values. The values are pushed to stateRelay, which observeState exposes. Two mutable fields are
 * shared along this path: serviceId is stored when a NullableTextQuery arrives and feeds both
 * polls, while visible is set by AllQuery and NoQuery and gates the polls. No state flows until
 * bind is called.
 */
package app.services

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.R
import app.links.SessionProvider as UserSession
import app.changes.ServiceChangesRepository
import app.data2.ServiceDetailsRepository
import app.dependencies.DependenciesRepository
import servicedependencies.DependencyState as DependenciesResult
import app.lifecycle.flow.zipWithLatest
import app.mvi.MviController
import app.remoteconfig.FeatureFlags
import app.util.SchedulerProvider as IoScheduler
import app.util.LogRouter
import com.evmelin.api.v2.wrappers.ServiceDependencies
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import app.strings.caQMZ7

class ServiceStatusViewModel(
  private val featureFlags: FeatureFlags,
  private val userSession: UserSession,
  private val scheduler: IoScheduler,
  private val resources: Resources,
  private val dependencyRepository: ServiceDetailsRepository,
  private val incidentRepository: DependenciesRepository,
  private val metricsRepository: ServiceChangesRepository
) : MviController<ServiceQuery, ServicesState, ServiceListState>() {

  /**
   * Written only by loadDependencies on a NullableTextQuery. It is read by both polls and by the
   * dependency fetch.
   */
  private var serviceId: String? = null
  /**
   * True after an AllQuery and false after a NoQuery. The polls run only while it is true.
   */
  private var visible = false
  override fun observeState(): Observable<ServiceListState> = stateRelay

  /**
   * Merges the incoming queries with the polling inputs and reduces the results into the state.
   */
  override fun bind(intentionRelay: Observable<ServiceQuery>) {
    // scan emits initialState() first, then one reduced state per action. flatMap lets results
    // from several queries interleave, so a slow response can arrive after a newer one. Any error
    // reaches LogRouter.logApiError and ends this subscription.
    disposables.add(
        Observable.merge(intentionRelay, detailsInput(), changesInput())
            .zipWithLatest(observeState())
            .flatMap { loadDependencies(it) }
            .scan(
                initialState(),
                ::reduceState
            )
            .subscribe(stateRelay::onNext, LogRouter::logApiError)
    )
  }

  /**
   * Every branch returns a copy of state, so fields a branch does not name keep their previous
   * values.
   */
  fun reduceState(
    state: ServiceListState,
    action: ServicesState
  ): ServiceListState = when (action) {
    // Reached when a dependency fetch yields anything other than Loaded; only complete changes.
    ServicesState.ServicesIdle -> state.copy(complete = true)
    // Saves the previous enabled flag into filtered before clearing enabled and visible.
    ServicesState.ServicesLoading -> state.copy(
        enabled = false,
        visible = false,
        filtered = state.enabled
    )
    is ServicesState.ServicesLoaded -> state.copy(
        tags = action.services
    )
    is ServicesState.DetailsLoaded -> {
      val serviceDetails = action.details

      val displayImageRes: Int
      val stateColorAttr: Int

      // Five recognised state strings each pick an icon and a constant. Any other value gets the
      // default icon and the same constant that initialState uses.
      when (serviceDetails.state) {
        caQMZ7.fwH5g0("jRLhw") -> {
          displayImageRes = R.drawable.service_state_icon_1
          stateColorAttr = 2130969544
        }
        caQMZ7.fwH5g0("jRLh2") -> {
          displayImageRes = R.drawable.service_state_icon_2
          stateColorAttr = 2130969802
        }
        caQMZ7.fwH5g0("jRLh8") -> {
          displayImageRes = R.drawable.service_state_icon_3
          stateColorAttr = 2130969802
        }
        caQMZ7.fwH5g0("jRLhu") -> {
          displayImageRes = R.drawable.service_state_icon
          stateColorAttr = 2130969910
        }
        caQMZ7.fwH5g0("jRLhy") -> {
          displayImageRes = R.drawable.service_state_icon
          stateColorAttr = 2130969044
        }
        else -> {
          displayImageRes = R.drawable.service_state_icon
          stateColorAttr = 2130969802
        }
      }

      // The icon resource goes into pageIndex and the constant into pageCount. The triggered and
      // acknowledged counts go into offset and limit. A null on-call list, description or display
      // name becomes empty, and complete is reset to false.
      state.copy(
          enabled = false,
          visible = false,
          pageIndex = displayImageRes,
          pageCount = stateColorAttr,
          offset = serviceDetails.triggeredIncidentCount,
          limit = serviceDetails.acknowledgedIncidentCount,
          title = serviceDetails.team?.name,
          name = serviceDetails.escalationPolicy.name,
          description = serviceDetails.escalationPolicy.id,
          items = serviceDetails.onCallNow.orEmpty(),
          query = serviceDetails.description.orEmpty(),
          label = serviceDetails.displayName.orEmpty(),
          complete = false
      )
    }
    is ServicesState.DependenciesLoaded -> {
      val label: String
      val labelColorAttr: Int
      val labelBackgroundAttr: Int
      val refreshing: Boolean
      val loading: Boolean
      val expanded: Boolean

      // OPERATIONAL and IMPACTED take their labels from string resources. NO_DEPENDENCIES sets the
      // same constants and flags as initialState but uses a different label string.
      when (dependenciesState(action.dependencies)) {
        ServiceDependencies.State.OPERATIONAL -> {
          label = resources.getString(R.string.service_dependencies_operational)
          refreshing = false
          expanded = false
          labelColorAttr = 2130969544
          labelBackgroundAttr = 2130969802
          loading = true
        }
        ServiceDependencies.State.IMPACTED -> {
          label = resources.getString(R.string.service_dependencies_impacted)
          refreshing = false
          expanded = false
          labelColorAttr = 2130969044
          labelBackgroundAttr = 2130969044
          loading = true
        }
        ServiceDependencies.State.NO_DEPENDENCIES -> {
          label = caQMZ7.fwH5g0("jRLh6")
          loading = false
          expanded = false
          labelColorAttr = 2130969816
          labelBackgroundAttr = 2130969802
          refreshing = true
        }
        // ERROR keeps the previous constants and flags, changes only the label, and sets complete
        // to true.
        ServiceDependencies.State.ERROR -> {
          label = caQMZ7.fwH5g0("jRLh6")
          labelColorAttr = state.retryCount
          labelBackgroundAttr = state.timeoutMillis
          refreshing = state.refreshing
          loading = state.cached
          expanded = true
        }
      }

      state.copy(
          cursor = label,
          retryCount = labelColorAttr,
          timeoutMillis = labelBackgroundAttr,
          refreshing = refreshing,
          cached = loading,
          complete = expanded
      )
    }
    // Exactly one of enabled and visible becomes true, chosen by whether the stored escalation
    // policy name is empty.
    ServicesState.ServicesError -> state.copy(
        enabled = state.name.isEmpty(),
        visible = state.name.isNotEmpty()
    )
  }

  /**
   * Return an implementation of a details request so that it can be interpreted by the flat map
   */
  private fun detailsInput() = Observable.interval(
      SLOW_PERIOD,
      TimeUnit.MILLISECONDS,
      scheduler.background()
  )
      .zipWithLatest(observeState())
      .filter {
        // Ticks every SLOW_PERIOD ms on the background scheduler and passes only while visible is
        // true and the account is not incomplete. The paired state is ignored.
        visible && !userSession.getAccount().isIncomplete()
      }
      .map {
        // Re-requests the last stored serviceId. When it is null, loadDependencies fetches no
        // details but may still fetch dependencies.
        ServiceQuery.NullableTextQuery(serviceId)
      }

  /**
   * Return an implementation of a events request so that it can be interpreted by the flat map
   */
  private fun changesInput() = Observable.interval(
      SLOW_PERIOD,
      TimeUnit.MILLISECONDS,
      scheduler.background()
  )
      .zipWithLatest(observeState())
      .filter {
        visible && !userSession.getAccount().isIncomplete()
      }
      .flatMap {
        // Unlike detailsInput, this emits nothing while serviceId is null, so change events are
        // fetched only for a known id.
        serviceId?.let { Observable.just(ServiceQuery.TextQuery(it)) }
            ?: Observable.empty<ServiceQuery.TextQuery>()
      }

  /**
   * Seed value for the scan in bind, emitted to observers before any action is reduced.
   */
  private fun initialState(): ServiceListState {
    return ServiceListState(
        enabled = true,
        visible = false,
        pageIndex = R.drawable.service_state_icon,
        pageCount = 2130969802,
        offset = 0,
        limit = 0,
        title = null,
        name = caQMZ7.fwH5g0("jRLhQ"),
        description = null,
        items = emptyList(),
        tags = emptyList(),
        query = caQMZ7.fwH5g0("jRLhT"),
        filtered = false,
        cursor = caQMZ7.fwH5g0("jRLha"),
        retryCount = 2130969816,
        timeoutMillis = 2130969802,
        refreshing = true,
        cached = false,
        label = caQMZ7.fwH5g0("jRLh4"),
        complete = false
    )
  }

  // Derives the overall dependency state from the summary counts.
  private fun dependenciesState(wrapper: ServiceDependencies.Wrapper): ServiceDependencies.State {
    // Checks run in order: hasErrors wins over the counts. For example, hasErrors false, total 5
    // and impacted 2 gives IMPACTED, while total 5 and impacted 0 gives OPERATIONAL.
    val summary = wrapper.serviceDependencies.summary
    if (summary.hasErrors) {
      return ServiceDependencies.State.ERROR
    }
    if (summary.totalServicesCount == 0) {
      return ServiceDependencies.State.NO_DEPENDENCIES
    }
    if (summary.impactedServicesCount > 0) {
      return ServiceDependencies.State.IMPACTED
    }
    return ServiceDependencies.State.OPERATIONAL
  }

  /*
   * Returns an Observable containing all of the transforms required to fetch the page.
   */

  private fun loadDependencies(state: Pair<ServiceQuery?, ServiceListState>):
      Observable<ServicesState> {
    val query = state.first
    val current = state.second

    // The id is stored before fetching, so later polls and the dependency request below use it. A
    // null text clears serviceId and skips the details fetch.
    if (query is ServiceQuery.NullableTextQuery) {
      serviceId = query.text
      val details = query.text?.let { dependencyRepository.fetchServiceDetails(it) } ?: Observable.empty()
      val dependencies: Observable<ServicesState> =
        if (featureFlags.runningWithDependenciesInServiceTab()) {
          // With the flag off, no dependency work happens. With it on and serviceId null, a fixed
          // fallback string is sent instead.
          incidentRepository.fetchDependencies(
              serviceId ?: caQMZ7.fwH5g0("jRLhm")
          )
              .map { result ->
                if (result is DependenciesResult.Loaded) {
                  ServicesState.DependenciesLoaded(result.wrapper)
                } else {
                  ServicesState.ServicesIdle
                }
              }
        } else {
          Observable.empty()
        }
      // Details and dependency results reach the reducer in whichever order they arrive.
      return details.mergeWith(dependencies)
    }

    // AllQuery and NoQuery only toggle the polling gate and yield no action.
    if (query is ServiceQuery.AllQuery) {
      visible = true
      return Observable.empty()
    }

    if (query is ServiceQuery.NoQuery) {
      visible = false
      return Observable.empty()
    }

    if (query is ServiceQuery.TextQuery) {
      // The request covers the 30 days ending now and asks for at most MAX_EVENT_RESULTS (2)
      // events.
      val end = DateTime.now()

      val start = end.minusDays(LAST_THIRTY_DAYS)
      return metricsRepository.fetchChangeEvents(query.text, start, end, MAX_EVENT_RESULTS)
    }

    // Any other query type, or a null query, throws here. Inside flatMap this becomes a stream
    // error that ends the subscription made in bind.
    throw NoWhenBranchMatchedException()
  }

  companion object {
    /**
     * 6000 ms, so each poll fires every 6 seconds while it is allowed to pass.
     */
    private const val SLOW_PERIOD = 6000L
    private const val MAX_EVENT_RESULTS = 2
    private const val LAST_THIRTY_DAYS = 30
  }

  class Factory(
    private val featureFlags: FeatureFlags,
    private val userSession: UserSession,
    private val scheduler: IoScheduler,
    private val resources: Resources,
    private val dependencyRepository: ServiceDetailsRepository,
    private val incidentRepository: DependenciesRepository,
    private val metricsRepository: ServiceChangesRepository
  ) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is not consulted; every call builds a new ServiceStatusViewModel from the
     * factory's seven dependencies.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      @Suppress("UNCHECKED_CAST")
      return ServiceStatusViewModel(
          featureFlags,
          userSession,
          scheduler,
          resources,
          dependencyRepository,
          incidentRepository,
          metricsRepository
      ) as T
    }
  }
}
