/*
 * Builds a TitleInfo holding the id and summary from either kind of EscalationPolicy2.
 */
package app.schedule

import app.oncall.EscalationPolicy2
import enums.Mapper

internal class LabelMapper : Mapper<Any, Any> {
    override fun map(data: Any): Any = toLabelInfo(data as EscalationPolicy2)
    fun toLabelInfo(data: EscalationPolicy2): ScheduleEntry2.TitleInfo {
        // This when has no else branch, so it compiles only while these two are the only subtypes;
        // both branches copy the same two fields.
        return when(data){
            is EscalationPolicy2.PolicyReference ->{
                ScheduleEntry2.TitleInfo(
                    data.id,
                    data.summary
                )
            }
            is EscalationPolicy2.FullPolicy ->{
                ScheduleEntry2.TitleInfo(
                    data.id,
                    data.summary
                )
            }
        }
    }
}
