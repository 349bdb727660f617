package app.schedule2

import app.schedule.ScheduleEntry2

/** Maps an entry's schedule link to the schedule's window; no link gives no window. */
internal class WindowMapper {
    fun map(info: ScheduleEntry2.LinkInfo?): Schedule2.Window2? =
        info?.let { Schedule2.Window2(it.label, it.url) }
}
