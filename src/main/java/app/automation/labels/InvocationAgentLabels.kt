/*
 * Turns an invocation agent's type into a display label by matching it against three decoded
 * constants, each of which picks a string resource.
 */
package app.automation.labels

import android.content.res.Resources
import app.strings.TextDecoder
import com.evmelin.android.R
import com.evmelin.api.v2.resources.automationaction.invocation.Invocation

object InvocationAgentLabels {
    fun getAgentLabel(agent: Invocation.Metadata.Agent, resources: Resources): String {
        return when (agent.type) {
            TextDecoder.decode("j5BV") -> resources.getString(R.string.invocation_agent_serviceCommands)
            TextDecoder.decode("j5Bk") -> resources.getString(R.string.invocation_agent_extensionCommands)
            TextDecoder.decode("j5Bt") -> resources.getString(R.string.invocation_agent_serviceErrorHandler)
            else -> TextDecoder.decode("j5Bg")
        }
    }
}
