/*
 * Turns view actions into screen states for one incident's maintenance windows. bindActions takes
 * the action stream, and each Load starts a fetch of up to 100 windows. Each fetch result is
 * folded by applyResult into a LannoRaState, which is pushed to stateRelay. setIncidentId must run
 * before bindActions, because it sets both the seed state and the id the fetch uses. Success and
 * error results are also reported to Analytics.
 */
package lannora

import io.reactivex.Observable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evmelin.api.v2.resources.services.lannora.MaintenanceWindow
import com.segment.analytics.Properties
import app.maintenancewindow.MaintenanceWindowListState
import app.maintenancewindow.MaintenanceWindowLister
import app.incident.ui2.BaseViewModel
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsCategory
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.AnalyticsScreen
import app.util.SchedulerProvider
import app.strings.caQMZ7

class LannoRaViewModel(private val repository: MaintenanceWindowLister, private val schedulers: SchedulerProvider) : BaseViewModel() {
  private lateinit var incidentId: String
  private lateinit var state: LannoRaState

  /**
   * Load is the only action handled here; any other action throws.
   */
  private fun check(action: ViewAction): Observable<MaintenanceWindowListState> {
    if (action is ViewAction.Load) return loadWindows()
    throw NoWhenBranchMatchedException()
  }

  /**
   * startWith puts Idle ahead of the fetch result, so each load first sets isDone to true and then
   * Success or Error sets it back to false. incidentId is read when the action arrives.
   */
  private fun loadWindows(): Observable<MaintenanceWindowListState> {
    return repository.fetchMaintenanceWindowList(arrayOf(incidentId), limit = 100, query = caQMZ7.fwH5g0("jHBD")).startWith(MaintenanceWindowListState.Idle)
  }

  private fun applyResult(state: LannoRaState, result: MaintenanceWindowListState): LannoRaState {
    if (result is MaintenanceWindowListState.Success) {
      Analytics.track(AnalyticsScreen.MAINTENANCE_WINDOWS, AnalyticsCategory.API, AnalyticsAction.SUCCESS, caQMZ7.fwH5g0("jHBy"))
      val lannoRa = result.windowList.lannoRa
      // isEmpty comes from the unsorted list, which has the same size as the sorted one.
      return state.copy(windows = sortByTime(lannoRa), isLoading = false, isEmpty = lannoRa.isEmpty(), hasError = false, isDone = false)
    } else if (result is MaintenanceWindowListState.Error) {
      val properties = Properties().putValue(AnalyticsProperty.ERROR_BODY.key(), result.error?.response?.errorBody()?.string())
      Analytics.track(AnalyticsScreen.MAINTENANCE_WINDOWS, AnalyticsCategory.API, AnalyticsAction.ERROR, caQMZ7.fwH5g0("jHBu"), properties = properties)
      // An error keeps the windows from the last success, so isEmpty describes those windows.
      return state.copy(isLoading = false, isEmpty = state.windows.isEmpty(), hasError = true, isDone = false)
    } else if (result is MaintenanceWindowListState.Idle) {
      return state.copy(isLoading = false, hasError = false, isDone = true)
    } else {
      throw NoWhenBranchMatchedException()
    }
  }

  /**
   * Sorts by start time, then by end time. For example, (5,9),(3,4),(5,7) becomes
   * (3,4),(5,7),(5,9). Exact ties keep their input order.
   */
  private fun sortByTime(list: List<MaintenanceWindow>): List<MaintenanceWindow> {
    return list.sortedWith(compareBy<MaintenanceWindow>({ startMillis(it) }, { endMillis(it) }))
  }

  fun bindActions(actions: Observable<ViewAction>) {
    // flatMap merges the results of overlapping loads, and observeOn makes the reducer run on the
    // main thread. scan emits the seed state first, then one state per result. An upstream error
    // is passed to stateRelay.onError.
    disposables.add(actions.flatMap({ action: ViewAction -> check(action) }).observeOn(schedulers.main()).scan(state) { s: LannoRaState, r: MaintenanceWindowListState -> applyResult(s, r) }.subscribe(stateRelay::onNext, stateRelay::onError))
  }

  fun observeState(): Observable<LannoRaState> {
    return stateRelay.hide() as Observable<LannoRaState>
  }

  fun setIncidentId(incidentId: String) {
    this.incidentId = incidentId
    state = LannoRaState()
  }

  class Factory(private val schedulers: SchedulerProvider, private val repository: MaintenanceWindowLister) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored; each call builds a LannoRaViewModel and casts it to T without a
     * check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return LannoRaViewModel(repository, schedulers) as T
    }
  }

  companion object {
    private fun startMillis(window: MaintenanceWindow): Long {
      return window.startTime.millis
    }

    private fun endMillis(window: MaintenanceWindow): Long {
      return window.endTime.millis
    }
  }
}
