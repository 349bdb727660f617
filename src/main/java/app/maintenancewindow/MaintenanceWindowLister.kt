package app.maintenancewindow

import api.ApiProvider
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.api.common.RetrofitException
import com.evmelin.api.v2.wrappers.MaintenanceWindowListWrapper
import io.reactivex.Observable

class MaintenanceWindowLister(
  private val api: ApiProvider,
  private val scheduler: SchedulerProvider
) {

  /**
   * offset may be null and defaults to 0, and limit defaults to 50. Failures are logged and then
   * emitted as a list Error state. The API is looked up on subscription, so a failed lookup fails
   * the same way.
   */
  fun fetchMaintenanceWindowList(
    teamIds: Array<String>,
    offset: Int? = 0,
    limit: Int = 50,
    query: String
  ) =
    Observable.defer { api.service()
      .getMaintenanceWindowList(teamIds, offset, limit, query) }
      .subscribeOn(scheduler.io())
      .map(::toListState)
      .doOnError(::logError)
      .onErrorReturn(::toListFailureState)

  private fun toListState(windowWrapper: MaintenanceWindowListWrapper): MaintenanceWindowListState =
    MaintenanceWindowListState.Success(windowWrapper)

  private fun logError(throwable: Throwable) = LogRouter.logApiError(throwable)

  private fun toListFailureState(throwable: Throwable): MaintenanceWindowListState =
    MaintenanceWindowListState.Error(throwable as? RetrofitException)

}
