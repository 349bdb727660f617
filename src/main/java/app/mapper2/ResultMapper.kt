/*
 * Copies only the id and summary of an escalation policy reference into a window Ref.
 */
package app.mapper2

import app.oncall.EscalationPolicy2
import enums.Mapper

internal class ResultMapper : Mapper<app.oncall.EscalationPolicy2.PolicyReference, Model.OnCall.Window.Ref> {
    override fun map(input: EscalationPolicy2.PolicyReference) = Model.OnCall.Window.Ref(
        id = input.id,
        summary = input.summary
    )
}
