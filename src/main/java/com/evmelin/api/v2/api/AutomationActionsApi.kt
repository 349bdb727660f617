/*
 * Declares the automation action calls, each returning an RxJava Observable. Actions are listed
 * per service a page at a time and are fetched and invoked by action id. Their runs are listed per
 * incident and detailed by invocation id.
 */
package com.evmelin.api.v2.api

import com.evmelin.api.v2.resources.automationaction.AutomationActionDetails
import com.evmelin.api.v2.resources.automationaction.invocation.ActionInvocation
import com.evmelin.api.v2.wrappers.automationaction.ActionInvocationWrapper
import com.evmelin.api.v2.wrappers.automationaction.AutomationActionsWrapper
import com.evmelin.api.v2.wrappers.automationaction.InvocationOutputReportWrapper
import com.evmelin.api.v2.wrappers.automationaction.InvocationsWrapper
import io.reactivex.Observable

/**
 * Automation actions: those of a service, one action's details, running one, and the invocations
 * on an incident with their reports.
 */
interface AutomationActionsApi {

    /**
     * nextCursor is nullable and limit is not; getInvocations has the reverse, a nullable limit
     * and no cursor.
     */
    fun getAutomationActions(serviceId: String, limit: Int, nextCursor: String?): Observable<AutomationActionsWrapper>

    fun getAutomationActionDetails(actionId: String): Observable<AutomationActionDetails>

    fun invokeAutomationAction(actionId: String, invocationWrapper: ActionInvocationWrapper): Observable<ActionInvocation>

    fun getInvocations(incidentId: String, limit: Int?): Observable<InvocationsWrapper>

    fun getAutomationActionInvocationDetails(invocationId: String): Observable<InvocationOutputReportWrapper>
}
