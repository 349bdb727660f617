/*
 * Fetches one automation action's details and turns the outcome into a DetailsAction. The API call
 * is deferred until subscription and runs on the default scheduler. A result becomes
 * DetailsLoaded, while any error is logged and replaced by ErrorAction, so the stream completes
 * instead of failing.
 */
package com.evmelin.android.ui.incidentdetails.automationactions.details

import api.ApiProvider
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.api.v2.resources.automationaction.AutomationActionDetails
import io.reactivex.Observable

internal open class AutomationActionDetailsLoader(
    private val api: ApiProvider,
    private val scheduler: SchedulerProvider
) {

    open fun loadDetails(actionId: String): Observable<DetailsAction> {
        return Observable.defer { api.api().getAutomationActionDetails(actionId) }
            .subscribeOn(scheduler.defaultScheduler())
            .map(::toLoadedAction)
            .doOnError { LogRouter.logApiError(it) }
            .onErrorReturn(::toErrorAction)
    }

    private fun toLoadedAction(details: AutomationActionDetails): DetailsAction =
        DetailsAction.DetailsLoaded(details)

    private fun toErrorAction(throwable: Throwable): DetailsAction =
        DetailsAction.ErrorAction
}
