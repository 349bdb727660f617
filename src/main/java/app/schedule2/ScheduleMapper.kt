package app.schedule2

import app.schedule.ScheduleEntry2
import enums.Mapper

class ScheduleMapper : Mapper<Any, Any> {


    override fun map(input: Any): Schedule2 {
        return this.map(input as ScheduleEntry2)
    }

    fun map(entry: ScheduleEntry2): Schedule2 {
        val tagMapper = TagMapper()
        val titleMapper = TitleMapper()
        val windowMapper = WindowMapper()

        // Arguments are positional and must match the Schedule2 constructor; subtitle feeds
        // window, active feeds index and index feeds enabled.
        return Schedule2(
            entry.active,
            entry.startTime,
            entry.endTime,
            tagMapper.map(entry.metadata),
            titleMapper.map(entry.title),
            windowMapper.map(entry.subtitle),
            entry.index
        )
    }
}
