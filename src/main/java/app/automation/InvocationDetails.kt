package app.automation

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * One invocation as its row shows it: reference is the agent label, kind the duration text,
 * priority the status colour resource, position the status label resource, message the
 * created-at text and name the action's name; metadata is what a tap on the row opens.
 */
data class InvocationDetails(
    val reference: String,
    val metadata: AgentInfo,
    val kind: String,
    @ColorRes val priority: Int,
    @StringRes val position: Int,
    val message: String,
    val name: String
)
