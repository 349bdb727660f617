package app.maintenancewindow

import api.ApiProvider
import app.maintenance.MaintenanceWindowState
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.api.common.RetrofitException
import com.evmelin.api.v2.wrappers.MaintenanceWindowRequestWrapper
import com.evmelin.api.v2.wrappers.MaintenanceWindowWrapper
import io.reactivex.Observable

class MaintenanceWindowCreator(
  private val api: ApiProvider,
  private val scheduler: SchedulerProvider
) {

  /**
   * Errors are logged, then emitted as a state, so the stream does not end with an error. The API
   * is looked up on subscription, so a failed lookup fails the same way.
   */
  fun createMaintenanceWindow(maintenanceWindowRequestWrapper: MaintenanceWindowRequestWrapper)
    = Observable.defer { api.service()
        .createMaintenanceWindow(maintenanceWindowRequestWrapper) }
        .subscribeOn(scheduler.io())
        .map(::toCreatedState)
        .doOnError(::logError)
        .onErrorReturn(::toFailureState)

  /**
   * The created window is ignored; every success maps to the same state.
   */
  private fun toCreatedState(unit: MaintenanceWindowWrapper): MaintenanceWindowState =
    MaintenanceWindowState.Hidden

  private fun logError(throwable: Throwable) = LogRouter.logApiError(throwable)

  private fun toFailureState(throwable: Throwable): MaintenanceWindowState =
    MaintenanceWindowState.LoadFailed(throwable as? RetrofitException)

}
