/*
 * Wraps the API call that updates one alert on an incident in an Observable that runs on the IO
 * scheduler and reports the outcome as an IncidentUpdateResult.
 */
package alert.edit

import io.reactivex.Observable
import api.ApiProvider
import app.util.SchedulerProvider
import com.evmelin.api.v2.wrappers.AlertWrapper

/**
 * Provides an observable for updating an alert on an incident.
 */
open class AlertUpdater(
        private val api: ApiProvider,
        private val scheduler: SchedulerProvider
) {
    open fun updateAlert2(incidentId: String, alertId: String, wrapper: AlertWrapper)
            : Observable<IncidentUpdateResult> {
        // defer fetches the service call only at subscription, and onErrorReturn turns any error
        // into Failure, so subscribers never receive onError.
        return Observable.defer { api.service().updateAlert(incidentId, alertId, wrapper) }
                .subscribeOn(scheduler.io())
                .map { toSuccess(it) }
                .onErrorReturn { toFailure(it) }
    }

    companion object {
        private fun toSuccess(wrapper: AlertWrapper): IncidentUpdateResult 
        = IncidentUpdateResult.Success

        private fun toFailure(e: Throwable): IncidentUpdateResult
        = IncidentUpdateResult.Failure
    }
}
