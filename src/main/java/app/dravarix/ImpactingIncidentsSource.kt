/*
 * Fetches the incidents impacting a given id as IncidentsAction values. It emits Refresh on
 * subscription, then either Loaded wrapping the response, or Clear if the request fails.
 */
package app.dravarix

import api.ApiProvider
import app.incidents.IncidentsAction
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.api.v2.wrappers.ImpactingIncidentsWrapper
import io.reactivex.Observable

class ImpactingIncidentsSource(private val api: ApiProvider,
                               private val schedulers: SchedulerProvider) {

    fun loadImpactingIncidentDetails(id: String): Observable<IncidentsAction> {

        return api.get()
                .getImpactingIncidentDetails(id)
                .subscribeOn(schedulers.io())
                .map { toLoadedResult(it) }
                .doOnError { logError(it) }
                .onErrorReturn { toErrorResult(it) }
                .startWith(IncidentsAction.Refresh)
    }

    private fun toLoadedResult(apiWrapper: ImpactingIncidentsWrapper): IncidentsAction {
        return IncidentsAction.Loaded(apiWrapper)
    }

    private fun logError(e: Throwable) {
        LogRouter.logApiError(e)
    }

    private fun toErrorResult(e: Throwable): IncidentsAction {
        return IncidentsAction.Clear
    }
}
