/*
 * Turns one related-incidents request into a stream of view events: Retry first, then
 * IncidentsLoaded wrapping the response or, after logging the error, Refresh, so subscribers never
 * receive an error.
 */
package app.incidents5

import api.ApiProvider
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.api.v2.wrappers.IncidentsWrapper
import io.reactivex.Observable

class RelatedIncidentsRepository(private val api: ApiProvider, private val schedulers: SchedulerProvider) {

    fun loadRelatedIncidents(incidentId: String?): Observable<IncidentsEvent> {
        // Defer holds the request until subscription; a null id makes the !! throw inside defer,
        // which surfaces as a stream error and so ends as Refresh.
        return Observable.defer { api.api().getRelatedIncidentsLegacy(incidentId!!) }
            .subscribeOn(schedulers.io())
            .map(this::toSuccessState)
            .doOnError(this::logError)
            .onErrorReturn(this::toErrorState)
            .startWith(IncidentsEvent.Retry)
    }

    private fun toSuccessState(wrapper: IncidentsWrapper): IncidentsEvent {
        return IncidentsEvent.IncidentsLoaded(wrapper)
    }

    private fun logError(error: Throwable) {
        LogRouter.logApiError(error)
    }

    private fun toErrorState(error: Throwable): IncidentsEvent {
        return IncidentsEvent.Refresh
    }
}
