package app.schedule

import app.oncall.EscalationPolicy2
import app.oncall.OnCallSchedule
import app.oncall.OnCallWindowBase
import app.oncall.UserModel
import enums.Mapper

internal class SlotMapper : Mapper {
    override fun map(data: Any): Any = toScheduleEntry(data as OnCallWindowBase.StandardWindow)
    fun toScheduleEntry(data: OnCallWindowBase.StandardWindow): ScheduleEntry2 {
        val userMapper = LinkMapper()
        val titleMapper = TitleMapper()
        val linkMapper = IncidentStage()
        // user must be a UserReference and end a PolicyReference, or the casts throw; index keeps
        // its default true.
        return ScheduleEntry2(
            data.start,
            data.policy,
            data.escalationLevel,
            userMapper.map(data.user as UserModel.UserReference) as ScheduleEntry2.TagInfo,
            titleMapper.toTitleInfo(data.end as EscalationPolicy2.PolicyReference),
            data.schedule?.run {
                // A null schedule gives a null subtitle; otherwise it must be a ScheduleReference.
                linkMapper.map(
                    this as OnCallSchedule.ScheduleReference) as ScheduleEntry2.LinkInfo
            }
        )
    }
}
