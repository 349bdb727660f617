/*
 * Fetches a page of an incident's automation actions as an ActionsResult stream that never errors:
 * a response becomes Loaded, and any failure is logged and then replaced by Error.
 */
package com.evmelin.android.ui.incidentdetails.automationactions.list

import io.reactivex.Observable
import api.ApiProvider
import com.evmelin.api.v2.wrappers.automationaction.AutomationActionsWrapper
import app.util.IncidentSources
import app.util.LogRouter

/**
 * Page size used when the caller passes no limit.
 */
private const val ACTIONS_LIMIT: Int = 50

open class ActionsRepository(
    private val api: ApiProvider,
    private val scheduler: IncidentSources
) {

    open fun fetchActions(
        incidentId: String,
        limit: Int = ACTIONS_LIMIT,
        cursor: String? = null
    ): Observable<ActionsResult> {
        // defer holds the API call until subscription, so each subscriber sends its own request on
        // the tertiary source; doOnError comes before onErrorReturn so the failure is logged
        // before it is turned into Error.
        return Observable.defer { api.api().getAutomationActions(incidentId, limit, cursor) }
            .subscribeOn(scheduler.tertiarySource)
            .map(this::toLoaded)
            .doOnError(this::logError)
            .onErrorReturn(this::toErrorResult)
    }

    private fun toLoaded(wrapper: AutomationActionsWrapper): ActionsResult {
        return ActionsResult.Loaded(wrapper)
    }

    private fun logError(error: Throwable) {
        LogRouter.logApiError(error)
    }

    private fun toErrorResult(error: Throwable): ActionsResult {
        return ActionsResult.Error
    }
}
