/*
 * Sealed base for on-call windows. Its only subclass, StandardWindow, narrows user, policy and
 * schedule to reference types, so it cannot be built with a full policy.
 */
package app.oncall

import org.joda.time.DateTime

sealed class OnCallWindowBase(
    val level: Int,
    val start: DateTime?,
    val end: DateTime?,
    val user: UserModel,
    val policy: EscalationPolicy2,
    val schedule: OnCallSchedule?,
) {

    class StandardWindow(
        level: Int,
        start: DateTime?,
        end: DateTime?,
        user: UserModel.UserReference,
        policy: EscalationPolicy2.PolicyReference,
        schedule: OnCallSchedule.ScheduleReference?,
    ) : OnCallWindowBase(level, start, end, user, policy, schedule)
}
