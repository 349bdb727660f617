package app.schedule

import app.oncall.OnCallSchedule
import enums.Mapper

/**
 * Maps the schedule of an on-call window to the link of its schedule entry: the schedule's id and
 * summary, reference or full alike; no schedule gives no link.
 */
internal class StageField : Mapper<Any?, Any?> {
    override fun map(input: Any?): Any? = toLinkInfo(input as OnCallSchedule?)

    fun toLinkInfo(schedule: OnCallSchedule?): ScheduleEntry2.LinkInfo? =
        schedule?.let { ScheduleEntry2.LinkInfo(it.id, it.summary) }
}
