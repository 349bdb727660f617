/*
 * Maps a policy DTO that must already be a reference into a PolicyReference.
 */
package app.oncall

import com.evmelin.api.v2.api.oncalls.GetOnCallsDto
import enums.Mapper

internal class ReferenceMapper :
    Mapper<GetOnCallsDto.OnCallDto.EscalationPolicyDto, EscalationPolicy2.PolicyReference> {
    override fun map(input: GetOnCallsDto.OnCallDto.EscalationPolicyDto): EscalationPolicy2.PolicyReference =
        mapReference(input)

    fun mapReference(dto: GetOnCallsDto.OnCallDto.EscalationPolicyDto): EscalationPolicy2.PolicyReference {
        // A Full DTO makes this cast throw ClassCastException; PolicyMapper, by contrast, handles
        // both subtypes.
        val reference = dto as GetOnCallsDto.OnCallDto.EscalationPolicyDto.Reference
        return EscalationPolicy2.PolicyReference(reference.id, reference.summary.orEmpty())
    }
}
