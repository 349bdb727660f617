/*
 * Runs an automation action as navigation: the held NavController opens the destination that
 * Directions.ofAgent builds from the action, service, optional source and agent.
 */
package app.api.automation

import androidx.navigation.NavController
import app.incidentdetails.Directions
import com.evmelin.api.v2.resources.automationaction.invocation.Invocation

class InvocationRepository(
    private val client: NavController
) : AutomationInvoker {

    override fun runAutomationAction(
        actionId: String,
        serviceId: String,
        source: String?,
        agent: Invocation.Metadata.Agent
    ) {
        client.navigate(Directions.ofAgent(actionId, serviceId, source, agent))
    }
}
