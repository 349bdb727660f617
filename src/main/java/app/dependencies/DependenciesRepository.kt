package app.dependencies

import io.reactivex.Observable
import api.ApiProvider
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.api.v2.wrappers.ServiceDependencies
import servicedependencies.DependencyState

/**
 * Repository that retrieves a technical service dependency and converts it to a [DependencyState].
 * Returns [DependencyState.Initial] in the case that the api call fails for any reason
 */
open class DependenciesRepository(
  private val apiProvider: ApiProvider,
  private val schedulers: SchedulerProvider
) {
  open fun fetchDependencies(
    id: String,
    type: ServiceDependencies.Type = ServiceDependencies.Type.ALL,
    recursive: Boolean? = false,
    limit: Int? = null
  ): Observable<DependencyState> {
    // Runs on the io scheduler. Errors from the call or the mapping are logged first and then
    // replaced by DependencyState.Initial, so subscribers never receive onError.
    return Observable.defer { apiProvider.api().getTechnicalServiceDependencies(id, type.toString(), recursive, limit) }
        .subscribeOn(schedulers.io())
        .map(::wrapDependencies)
        .doOnError(::logError)
        .onErrorReturn(::emptyDependencies)
  }

  private fun wrapDependencies(wrapper: ServiceDependencies.Wrapper): DependencyState {
    return DependencyState.Loaded(wrapper)
  }

  private fun logError(error: Throwable) {
    LogRouter.logApiError(error)
  }

  /**
   * The error is not used here because doOnError has already logged it.
   */
  private fun emptyDependencies(error: Throwable): DependencyState {
    return DependencyState.Initial
  }
}
