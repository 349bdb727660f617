package app.maintenancewindow

import api.ApiProvider
import app.maintenance.MaintenanceWindowState
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.api.common.RetrofitException
import io.reactivex.Completable
import io.reactivex.Observable

class MaintenanceWindowDeleter(
  private val api: ApiProvider,
  private val scheduler: SchedulerProvider
) {
  /**
   * The delete call emits no item, so andThen supplies one Unit for map to turn into a state. The
   * API is looked up on subscription, so a failed lookup fails the same way.
   */
  fun deleteMaintenanceWindow(id: String) = Completable.defer { api.service()
    .deleteMaintenanceWindow(id) }
    .andThen(Observable.just(Unit))
    .subscribeOn(scheduler.io())
    .map(::toDeletedState)
    .doOnError(::logError)
    .onErrorReturn(::toFailureState)

  private fun toDeletedState(unit: Unit): MaintenanceWindowState =
    MaintenanceWindowState.Loading

  private fun logError(throwable: Throwable) = LogRouter.logApiError(throwable)

  private fun toFailureState(throwable: Throwable): MaintenanceWindowState =
    MaintenanceWindowState.SaveFailed(throwable as? RetrofitException)
}
