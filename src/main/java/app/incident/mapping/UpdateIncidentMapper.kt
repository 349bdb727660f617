/*
 * Builds the UpdateIncidentDto for an IncidentUpdate. An assignee target becomes a one-element
 * assignments list, an escalation target becomes an escalation policy, and no target leaves both
 * null. The status is translated one-for-one into the DTO's status enum, or left null when the
 * input has none.
 */
package app.incident.mapping

import com.evmelin.api.v2.api.incidents.UpdateIncidentRequestDto.UpdateIncidentDto
import com.evmelin.api.v2.api.incidents.UpdateIncidentRequestDto.UpdateIncidentDto.AssignmentDto
import com.evmelin.api.v2.api.incidents.UpdateIncidentRequestDto.UpdateIncidentDto.AssignmentDto.AssigneeDto
import com.evmelin.api.v2.api.incidents.UpdateIncidentRequestDto.UpdateIncidentDto.EscalationPolicyDto
import enums.Mapper
import app.incident.mapping.IncidentUpdate as IncidentUpdateInput

class UpdateIncidentMapper : Mapper<Any?, Any?> {

    override fun map(from: Any?): Any {
        return toUpdateIncidentDto(from as IncidentUpdateInput)
    }

    fun toUpdateIncidentDto(input: IncidentUpdateInput)
            : UpdateIncidentDto {

        // Both start as null and only the matching target branch sets one, so at most one of
        // assignments and escalationPolicy is non-null.
        var assignments: List<AssignmentDto>? = null
        var escalationPolicy: EscalationPolicyDto? = null
        val target = input.target
        if (target != null) when(target) {
            is IncidentUpdateInput.Target.Assignee -> {
                assignments = listOf(
                    AssignmentDto(AssigneeDto(target.id))
                )
            }
            is IncidentUpdateInput.Target.Escalation -> {
                escalationPolicy = EscalationPolicyDto(target.policyId)
            }
        }

        var status: UpdateIncidentDto.IncidentStatus? = null
        // validate runs after the target is read but before the status is read; if it throws, no
        // DTO is built.
        input.validate()
        val inputStatus = input.status
        if (inputStatus != null) when(inputStatus) {
            IncidentUpdateInput.Status.TRIGGERED -> {
                status = UpdateIncidentDto.IncidentStatus.TRIGGERED
            }
            IncidentUpdateInput.Status.ACKNOWLEDGED -> {
                status = UpdateIncidentDto.IncidentStatus.ACKNOWLEDGED
            }
            IncidentUpdateInput.Status.RESOLVED -> {
                status = UpdateIncidentDto.IncidentStatus.RESOLVED
            }
        }

        // The first argument is always passed as null, so this mapper never sets it.
        return UpdateIncidentDto(
            null,
            assignments = assignments,
            escalationPolicy = escalationPolicy,
            status = status
        )
    }
}
