/*
 * Defines the two update messages, one carrying a single EscalationPolicy and one a list, each a
 * UniqueKey.
 */
package escalation

import com.evmelin.api.v2.resources.EscalationPolicy
import ui.messages.UniqueKey

sealed class EscalationUpdate : UniqueKey() {
    class SetPolicies(
        val policies: ArrayList<EscalationPolicy>,
    ) : EscalationUpdate()

    class SetPolicy(
        val policy: EscalationPolicy,
    ) : EscalationUpdate()
}
