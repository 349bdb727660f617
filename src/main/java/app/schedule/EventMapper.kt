package app.schedule

import app.oncall.OnCallSchedule
import app.oncall.OnCallWindow
import app.strings.TextDecoder
import enums.Mapper

internal class EventMapper : Mapper<Any, Any> {
    override fun map(data: Any): Any = toScheduleEntry(data as OnCallWindow)
    fun toScheduleEntry(data: OnCallWindow): ScheduleEntry2 {
        val userMapper = OptionMapper()
        // LabelMapper accepts both policy subtypes, unlike the TitleMapper that SlotMapper uses.
        val titleMapper = LabelMapper()
        val linkMapper = StageField()
        // Arguments are positional and follow the constructor order; the cast throws if the link
        // mapper returns another type.
        return ScheduleEntry2(
            data.level,
            data.start,
            data.end,
            userMapper.map(data.user),
            titleMapper.toLabelInfo(data.policy),
            linkMapper.map(data.schedule) as ScheduleEntry2.LinkInfo?,
            // set only when a full schedule's privilege lists the permission
            when (data.schedule) {
                is OnCallSchedule.FullSchedule -> {
                    (data.schedule as OnCallSchedule.FullSchedule).privilege?.permissions?.contains(
                        TextDecoder.decode("jJShG"))?:false
                }
                else -> false
            }
        )
    }
}
