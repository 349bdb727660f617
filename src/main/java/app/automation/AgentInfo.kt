package app.automation

import com.evmelin.api.v2.resources.automationaction.invocation.Invocation

/**
 * What a tap on an invocation row opens: the action's id, the invocation's id and the agent that
 * started it (CardEvent.ActionClick, IncidentSelected).
 */
data class AgentInfo(
    val id: String,
    val name: String,
    val url: Invocation.Metadata.Agent
)
