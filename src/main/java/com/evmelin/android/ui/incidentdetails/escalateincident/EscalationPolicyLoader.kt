/*
 * Fetches the escalation policy for an incident with the requested includes and turns the call
 * into EscalateState values. Started is emitted first, then PolicyLoaded on success. On failure
 * the error is logged and replaced by Loading, so the stream completes instead of erroring.
 */
package com.evmelin.android.ui.incidentdetails.escalateincident

import api.ApiProvider
import app.util.IncidentSources
import app.util.LogRouter
import com.evmelin.api.v2.wrappers.EscalationPolicyWrapper
import io.reactivex.Observable

open class EscalationPolicyLoader(
        private val apiClient: ApiProvider,
        private val schedulers: IncidentSources
) {

    open fun loadEscalationPolicy(
            incidentId: String?,
            includes: Array<String>
    ): Observable<EscalateState> {

        return apiClient
                .api()
                .getEscalationPolicy(incidentId.orEmpty(), includes)
                .subscribeOn(schedulers.tertiarySource)
                .map { successState(it) }
                .doOnError { logAndIgnore(it) }
                .onErrorReturn { errorState(it) }
                .startWith(EscalateState.Started)
    }

    private fun successState(wrapper: EscalationPolicyWrapper): EscalateState {
        return EscalateState.PolicyLoaded(wrapper)
    }

    private fun logAndIgnore(error: Throwable) {
        LogRouter.logApiError(error)
    }

    private fun errorState(error: Throwable): EscalateState {
        return EscalateState.Loading
    }
}
