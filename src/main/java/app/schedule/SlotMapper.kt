/*
 * Converts one standard window into a ScheduleEntry2, handing the user, title and link parts to
 * three mappers built afresh on each call.
 */
package app.schedule

import app.oncall.EscalationPolicy2
import app.oncall.OnCallSchedule
import app.oncall.OnCallWindowBase
import app.oncall.UserModel
import enums.Mapper

internal class SlotMapper : Mapper<Any, Any> {
    override fun map(data: Any): Any = toScheduleEntry(data as OnCallWindowBase.StandardWindow)
    fun toScheduleEntry(data: OnCallWindowBase.StandardWindow): ScheduleEntry2 {
        val userMapper = LinkMapper()
        val titleMapper = TitleMapper()
        val linkMapper = StageField()
        // user must be a UserReference and policy a PolicyReference, or the casts throw; index keeps
        // its default true.
        return ScheduleEntry2(
            data.level,
            data.start,
            data.end,
            userMapper.map(data.user as UserModel.UserReference),
            titleMapper.toTitleInfo(data.policy as EscalationPolicy2.PolicyReference),
            data.schedule?.run {
                // Runs only when schedule is non-null, so a null schedule yields a null link;
                // otherwise the schedule must be a ScheduleReference and the result a LinkInfo, or
                // the casts throw.
                linkMapper.map(
                    this as OnCallSchedule.ScheduleReference) as ScheduleEntry2.LinkInfo
            }
        )
    }
}
