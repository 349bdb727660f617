package app.oncall

import com.evmelin.api.v2.api.oncalls.GetOnCallsDto

/**
 * Maps one on-call entry to a [OnCallWindowBase.StandardWindow], which holds references only:
 * the user, the policy and the schedule must come as references (a full form fails the cast in
 * the reference mappers), and an unknown schedule kind maps to none.
 */
class OnCallMapper {
    private val userMapper = UserReferenceMapper()
    private val policyMapper = ReferenceMapper()

    fun toOnCallWithSchedule(dto: GetOnCallsDto.OnCallDto): OnCallWindowBase =
        OnCallWindowBase.StandardWindow(
            level = dto.escalationLevel,
            start = dto.start,
            end = dto.end,
            user = userMapper.mapReference(dto.user),
            policy = policyMapper.mapReference(dto.escalationPolicy),
            schedule = when (val schedule = dto.schedule) {
                is GetOnCallsDto.OnCallDto.ScheduleDto.Reference ->
                    OnCallSchedule.ScheduleReference(schedule.id, schedule.summary.orEmpty())
                is GetOnCallsDto.OnCallDto.ScheduleDto.Full ->
                    OnCallSchedule.ScheduleReference(schedule.id, schedule.summary.orEmpty())
                else -> null
            }
        )
}
