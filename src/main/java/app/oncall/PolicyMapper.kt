/*
 * Translates an escalation policy DTO into the matching EscalationPolicy2 case. For full policies
 * it rebuilds the nested rules, rule targets, services and teams.
 */
package app.oncall

import com.evmelin.api.v2.api.oncalls.GetOnCallsDto
import enums.Mapper

internal class PolicyMapper : Mapper<GetOnCallsDto.OnCallDto.EscalationPolicyDto, EscalationPolicy2> {
    override fun map(input: GetOnCallsDto.OnCallDto.EscalationPolicyDto): EscalationPolicy2 = mapPolicy(input)

    fun mapPolicy(dto: GetOnCallsDto.OnCallDto.EscalationPolicyDto): EscalationPolicy2 {
        // The when has no else branch, so adding another DTO subtype stops this from compiling
        // until a branch for it is added.
        return when (dto) {
            is GetOnCallsDto.OnCallDto.EscalationPolicyDto.Full -> {
                EscalationPolicy2.FullPolicy(
                    dto.id,
                    dto.summary.orEmpty(),
                    dto.name.orEmpty(),
                    dto.escalationRules.map { rule ->
                        EscalationPolicy2.FullPolicy.EscalationRule(
                            rule.id,
                            rule.delayInMinutes,
                            rule.targets.map {
                                EscalationPolicy2.FullPolicy.EscalationRule.RuleTarget(
                                    it.id,
                                    it.summary.orEmpty()
                                )
                            })
                    },
                    dto.services.map { EscalationPolicy2.FullPolicy.ServiceRef(it.id, it.summary.orEmpty()) },
                    dto.numLoops ?: 0,
                    dto.teams.map { KeyValue(it.id, it.summary.orEmpty()) },
                    dto.description,
                    dto.onCallHandoffNotifications
                )
            }

            is GetOnCallsDto.OnCallDto.EscalationPolicyDto.Reference ->
                EscalationPolicy2.PolicyReference(dto.id, dto.summary.orEmpty())
        }
    }
}
