/*
 * Converts one standard on-call window into a window model. Start, end and level are copied as
 * they are, while the user, policy and optional schedule become references through three mappers
 * made fresh on each call.
 */
package app.mapper2

import app.oncall.EscalationPolicy2
import app.oncall.OnCallSchedule
import app.oncall.OnCallWindowBase
import app.oncall.UserModel
import enums.Mapper

internal class ItemMapper : Mapper<app.oncall.OnCallWindowBase.StandardWindow, Model.OnCall.Window> {
    override fun map(input: OnCallWindowBase.StandardWindow): Model.OnCall.Window {
        val userMapper = TimeRangeMapper()
        val policyMapper = ResultMapper()
        val scheduleMapper = SuccessResultMapper()
        // Each cast throws ClassCastException if the nested object is not the reference subtype,
        // and a null schedule leaves from as null.
        return Model.OnCall.Window(
            start = input.start,
            policy = input.end,
            level = input.level,
            on = userMapper.map(input.user as UserModel.UserReference),
            until = policyMapper.map(input.policy as EscalationPolicy2.PolicyReference),
            from = input.schedule?.let { scheduleMapper.map(it as OnCallSchedule.ScheduleReference) }
        )
    }
}
