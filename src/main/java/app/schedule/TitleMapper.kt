/*
 * Copies a policy reference's id and summary into a TitleInfo; unlike LabelMapper it takes only
 * references, so map throws on a full policy.
 */
package app.schedule

import app.oncall.EscalationPolicy2
import enums.Mapper

internal class TitleMapper : Mapper<Any, Any> {
    override fun map(data: Any): Any = toTitleInfo(data as EscalationPolicy2.PolicyReference)
    fun toTitleInfo(data: EscalationPolicy2.PolicyReference): ScheduleEntry2.TitleInfo {
        return ScheduleEntry2.TitleInfo(
            data.id,
            data.summary
        )
    }
}
