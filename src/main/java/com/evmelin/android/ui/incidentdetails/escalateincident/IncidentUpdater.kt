/*
 * Sends an incident update and reports the outcome as EscalateState: Saved for any response and
 * Failed for any error, so the stream never errors. Unlike the policy loader, it emits no Started
 * state and does not log the error.
 */
package com.evmelin.android.ui.incidentdetails.escalateincident

import api.ApiProvider
import app.util.IncidentSources
import com.evmelin.api.v2.wrappers.IncidentWrapper
import io.reactivex.Observable

open class IncidentUpdater(
        private val apiClient: ApiProvider,
        private val schedulers: IncidentSources
) {

    open fun updateIncident(id: String, update: IncidentWrapper): Observable<EscalateState> {
        return apiClient
                .api()
                .updateIncident(id, update)
                .subscribeOn(schedulers.tertiarySource)
                .map { successState(it) }
                .onErrorReturn { errorState(it) }
    }

    private fun successState(wrapper: IncidentWrapper): EscalateState {
        return EscalateState.Saved
    }

    private fun errorState(error: Throwable): EscalateState {
        return EscalateState.Failed
    }
}
