package app.maintenancewindow

import api.ApiProvider
import app.maintenance.MaintenanceWindowState
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.api.common.RetrofitException
import com.evmelin.api.v2.wrappers.MaintenanceWindowWrapper
import io.reactivex.Observable

class MaintenanceWindowFetcher(
  private val api: ApiProvider,
  private val scheduler: SchedulerProvider
) {

  /**
   * Failures are logged and then turned into a state, so subscribers get a state item instead of
   * an error. The API is looked up on subscription, so a failed lookup fails the same way.
   */
  fun fetchMaintenanceWindow(id: String): Observable<MaintenanceWindowState> = Observable.defer { api.service()
    .getMaintenanceWindow(id) }
    .subscribeOn(scheduler.io())
    .map(::toSuccessState)
    .doOnError(::logError)
    .onErrorReturn(::toFailureState)

  private fun toSuccessState(windowWrapper: MaintenanceWindowWrapper): MaintenanceWindowState =
    MaintenanceWindowState.Loaded(windowWrapper)

  private fun logError(throwable: Throwable) = LogRouter.logApiError(throwable)

  private fun toFailureState(throwable: Throwable): MaintenanceWindowState =
    MaintenanceWindowState.DeleteFailed(throwable as? RetrofitException)

}
