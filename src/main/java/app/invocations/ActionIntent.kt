/*
 * Defines the closed set of intents an automation action screen can emit, and each one is also an
 * IncidentsEvents. The parameterless intents are singletons, while DetailsLoaded and OutputLoaded
 * carry the data that was fetched.
 */
package app.invocations

import app.incident.ui2.IncidentsEvents
import com.evmelin.api.v2.resources.automationaction.AutomationActionDetails
import com.evmelin.api.v2.wrappers.automationaction.InvocationOutputReportWrapper

sealed class ActionIntent : IncidentsEvents {
	object LoadDetails : ActionIntent()
	object Refresh : ActionIntent()
	data class DetailsLoaded(val details: AutomationActionDetails) : ActionIntent()
	object Dismiss : ActionIntent()
	object Retry : ActionIntent()
	data class ShowMessage(val message: String) : ActionIntent()
	object Cancel : ActionIntent()
	object Confirm : ActionIntent()
	data class OutputLoaded(val output: InvocationOutputReportWrapper) : ActionIntent()
}
