/*
 * Flat record of one on-call assignment; it accepts any policy variant.
 */
package app.oncall

import org.joda.time.DateTime

data class OnCallWindow(
    val level: Int,
    val start: DateTime?,
    val end: DateTime?,
    val user: UserModel,
    val policy: EscalationPolicy2,
    val schedule: OnCallSchedule?,
)
