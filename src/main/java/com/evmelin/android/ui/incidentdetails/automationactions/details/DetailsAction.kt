/*
 * Actions that the view model's reducer folds into screen state: the loaded details, a started
 * invocation, and four markers without payload for failure, loading, running and retrying. Because
 * the class is sealed, the reducer's when must cover all six.
 */
package com.evmelin.android.ui.incidentdetails.automationactions.details

import app.incident.ui2.IncidentsEvents
import com.evmelin.api.v2.resources.automationaction.AutomationActionDetails
import com.evmelin.api.v2.resources.automationaction.invocation.ActionInvocation

internal sealed class DetailsAction: IncidentsEvents {
    data class DetailsLoaded(val details: AutomationActionDetails): DetailsAction()
    data class InvocationStarted(val invocation: ActionInvocation): DetailsAction()
    object ErrorAction: DetailsAction()
    object LoadingAction: DetailsAction()
    object RunAction: DetailsAction()
    object RetryAction: DetailsAction()
}
