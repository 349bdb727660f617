/*
 * Sends an automation action invocation to the API and exposes the outcome as a DetailsAction
 * stream. The work runs on the tertiary scheduler and results arrive on the primary one. Success
 * maps to InvocationStarted, and any error is logged and then replaced by RetryAction, so
 * subscribers get a value instead of an error.
 */
package com.evmelin.android.ui.incidentdetails.automationactions.details

import com.evmelin.api.v2.resources.automationaction.invocation.ActionInvocation
import com.evmelin.api.v2.wrappers.automationaction.ActionInvocationMetadata
import com.evmelin.api.v2.wrappers.automationaction.ActionInvocationWrapper
import api.ApiProvider
import app.util.IncidentSources
import app.util.LogRouter
import io.reactivex.Observable

internal open class ActionInvocationRepository(private val service: ApiProvider, private val schedulers: IncidentSources) {

    /**
     * Triggers an automation action invocation and maps the API response to a [DetailsAction].
     * A failed call is logged and emits [DetailsAction.RetryAction].
     */
    open fun invokeAction(invocationId: String, actionId: String, invokerId: String): Observable<DetailsAction> {
        // Defer holds off building the request until subscription, so each subscriber triggers its
        // own API call.
        return Observable.defer {
            service.api()
            .invokeAutomationAction(
                actionId,
                ActionInvocationWrapper(
                    invocationId,
                    ActionInvocationMetadata(
                        invokerId
                    )
                )
            )
            }
            .subscribeOn(schedulers.tertiarySource)
            .map<DetailsAction>(::wrapInvocation)
            .doOnError(::handleError)
            .onErrorReturn(::toErrorState)
            .observeOn(schedulers.primarySource)
    }

    private fun wrapInvocation(invocation: ActionInvocation): DetailsAction.InvocationStarted {
        return DetailsAction.InvocationStarted(invocation = invocation)
    }

    private fun handleError(it: Throwable) {
        LogRouter.logApiError(it)
    }

    private fun toErrorState(it: Throwable): DetailsAction {
        return DetailsAction.RetryAction
    }
}
