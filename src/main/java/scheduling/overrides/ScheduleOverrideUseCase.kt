/*
 * Turns a stream of override requests into a stream of UI states by sending each request to the
 * schedule override API. Each request yields Loading and then Done or Failed. The API work runs on
 * the IO scheduler and the results arrive on the UI scheduler.
 */
package scheduling.overrides

import io.reactivex.Observable
import app.overrides.OverrideRequest
import app.overrides.OverrideState
import app.util.SchedulerProvider
import com.evmelin.api.common.RetrofitException
import com.evmelin.api.v2.wrappers.ScheduleOverrideWrapper
import com.evmelin.api.v2.api.PagerDutyApi as ScheduleOverrideApi

class ScheduleOverrideUseCase(
        private val api: ScheduleOverrideApi,
        private val schedulers: SchedulerProvider
) {

    /**
     * flatMap runs the requests concurrently, so states from requests that overlap can interleave.
     */
    fun applyOverride(requests: Observable<OverrideRequest>): Observable<OverrideState> {
        return requests.flatMap { createOverrideRequest(it) }
    }

    private fun createOverrideRequest(request: OverrideRequest): Observable<OverrideState> {
        val override = ScheduleOverrideWrapper.Builder()
                .setScheduleOverride(request.override)
                .build()
        // Loading is emitted before the API result. Errors (the API lookup's too, deferred into
        // the stream) are caught after startWith, so a failure becomes a Failed state instead of
        // ending the stream.
        return Observable.defer { api.createScheduleOverride(request.scheduleName, override) }
                .map(::toSuccess)
                .startWith(OverrideState.Loading)
                .onErrorReturn(::toFailure)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    private fun toSuccess(override: ScheduleOverrideWrapper): OverrideState {
        return OverrideState.Done
    }

    /**
     * The HTTP status code comes from the error itself or, one level down, from its cause; any
     * other error becomes Failed without a code.
     */
    private fun toFailure(e: Throwable): OverrideState {
        if (e is RetrofitException) {
            return OverrideState.Failed(e, e.response?.code())
        }
        val cause = e.cause
        return if (cause is RetrofitException) {
            OverrideState.Failed(e, cause.response?.code())
        } else {
            OverrideState.Failed(e)
        }
    }
}
