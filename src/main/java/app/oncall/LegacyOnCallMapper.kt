package app.oncall

import com.evmelin.api.v2.api.oncalls.GetOnCallsDto

/**
 * Maps one on-call entry of the on-calls response, keeping the forms the response gave: a full
 * user or policy stays full, and the schedule becomes a full schedule or a reference (an unknown
 * schedule kind maps to none).
 */
class LegacyOnCallMapper {
    private val userMapper = UserDtoMapper()
    private val policyMapper = PolicyMapper()

    fun toOnCall(dto: GetOnCallsDto.OnCallDto): OnCallWindow = OnCallWindow(
        level = dto.escalationLevel,
        start = dto.start,
        end = dto.end,
        user = userMapper.mapUser(dto.user),
        policy = policyMapper.mapPolicy(dto.escalationPolicy),
        schedule = dto.schedule?.let { mapSchedule(it) }
    )

    private fun mapSchedule(dto: GetOnCallsDto.OnCallDto.ScheduleDto): OnCallSchedule? = when (dto) {
        is GetOnCallsDto.OnCallDto.ScheduleDto.Full ->
            OnCallSchedule.FullSchedule(dto.id, dto.summary.orEmpty(), privilege = null)
        is GetOnCallsDto.OnCallDto.ScheduleDto.Reference ->
            OnCallSchedule.ScheduleReference(dto.id, dto.summary.orEmpty())
        GetOnCallsDto.OnCallDto.ScheduleDto.Unknown -> null
    }
}
