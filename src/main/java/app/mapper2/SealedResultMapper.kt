/*
 * Turns an escalation policy of either subtype into a Ref holding just its id and summary. With no
 * else branch, this when compiles only while these two cases cover every subtype.
 */
package app.mapper2

import app.oncall.EscalationPolicy2
import enums.Mapper

internal class SealedResultMapper : Mapper<app.oncall.EscalationPolicy2, Model.OnCall.Window.Ref> {
    override fun map(input: EscalationPolicy2) = when (input) {
        is EscalationPolicy2.PolicyReference -> Model.OnCall.Window.Ref(input.id, input.summary)
        is EscalationPolicy2.FullPolicy -> Model.OnCall.Window.Ref(input.id, input.summary)
    }
}
