/*
 * Implements InvocationSendPort by building an invocation from the runbook id, action id, optional
 * sender email and agent, then handing it to the client.
 */
package automation.invocation

import Z1.n_2
import app.incidentdetails.Directions
import com.evmelin.api.v2.resources.automationaction.invocation.Invocation

class InvocationSender(private val client: n_2) : InvocationSendPort {

    override fun sendInvocation(
        runbookId: String,
        actionId: String,
        fromEmail: String?,
        agent: Invocation.Metadata.Agent,
    ) {
        client.R(Directions.invocation(runbookId, actionId, fromEmail, agent))
    }
}
