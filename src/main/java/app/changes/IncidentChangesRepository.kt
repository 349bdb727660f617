/*
 * Fetches an incident's related change events and turns the response into incident actions. The
 * request includes integration data and runs on the scheduler's secondary source. Each response
 * goes through wrapResult, and a failure goes through logError before Reset replaces it.
 */
package app.changes

import io.reactivex.Observable
import api.ApiProvider
import app.util.IncidentSources
import app.util.LogRouter
import com.evmelin.api.v2.Include
import com.evmelin.api.v2.wrappers.ChangeEventsWrapper
import incident.state.IncidentAction as IncidentAction2

class IncidentChangesRepository(
    private val apiProvider: ApiProvider,
    private val scheduler: IncidentSources
) {
    /**
     * Emits ChangeEventsLoaded on success. Any error is logged and then replaced by Reset, so
     * subscribers never receive onError.
     */
    fun fetchRelatedChangeEvents(incidentId: String, limit: Int): Observable<IncidentAction2> {
        // doOnError must come before onErrorReturn, because the fallback consumes the error and a
        // later logger would never see it. No observeOn follows, so results are not moved to
        // another scheduler here.
        return apiProvider.api()
            .getRelatedChangeEventsForIncident(
                incidentId,
                limit,
                Include.from(Include.INTEGRATION)
            )
            .subscribeOn(scheduler.secondarySource)
            .map<IncidentAction2> { r -> wrapResult(r) }
            .doOnError { e -> logError(e) }
            .onErrorReturn {
                // The stream emits this single action and then completes.
                IncidentAction2.Reset
            }
    }

    private fun wrapResult(result: ChangeEventsWrapper): IncidentAction2 {
        return IncidentAction2.ChangeEventsLoaded(result)
    }

    private fun logError(e: Throwable) {
        LogRouter.logApiError(e)
    }
}
