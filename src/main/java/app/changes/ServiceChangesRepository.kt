/*
 * Loads a service's change events between since and until and reports the outcome as a
 * ServicesState. The request runs on the secondary source. A success becomes ServicesLoaded. An
 * error is logged and then replaced by ServicesLoading. All emissions are then delivered on the
 * primary source.
 */
package app.changes

import api.ApiProvider
import app.services.ServicesState
import app.util.IncidentSources
import app.util.LogRouter
import com.evmelin.api.v2.Include
import com.evmelin.api.v2.wrappers.ChangeEventsWrapper
import io.reactivex.Observable
import org.joda.time.DateTime

class ServiceChangesRepository(
    private val scheduler: IncidentSources,
    private val apiProvider: ApiProvider
) {
    fun fetchChangeEvents(
        serviceId: String, since: DateTime,
        until: DateTime, limit: Int
    ): Observable<ServicesState> {
        // Logging sits before onErrorReturn because the fallback swallows the error. The final
        // observeOn moves both the loaded result and the fallback onto the primary source.
        return apiProvider.api()
            .getChangeEventsForService(
                serviceId,
                since,
                until,
                limit,
                Include.from(Include.INTEGRATION)
            )
            .subscribeOn(scheduler.secondarySource)
            .map<ServicesState> { r -> wrapResult(r) }
            .doOnError { e: Throwable -> logError(e) }
            .onErrorReturn { ServicesState.ServicesLoading }
            .observeOn(scheduler.primarySource)
    }

    private fun wrapResult(result: ChangeEventsWrapper): ServicesState {
        // Only the changeEvents list is kept; the rest of the wrapper is dropped.
        return ServicesState.ServicesLoaded(result.changeEvents)
    }

    private fun logError(e: Throwable) {
        LogRouter.logApiError(e)
    }
}
