package app.schedule

import app.oncall.OnCallSchedule
import app.oncall.OnCallWindow
import app.strings.TextDecoder
import enums.Mapper

internal class EventMapper : Mapper {
    override fun map(data: Any): Any = toScheduleEntry(data as OnCallWindow)
    fun toScheduleEntry(data: OnCallWindow): ScheduleEntry2 {
        val userMapper = OptionMapper()
        // LabelMapper accepts both policy subtypes, unlike the TitleMapper that SlotMapper uses.
        val titleMapper = LabelMapper()
        val linkMapper = StageField()
        // Arguments are positional and follow the constructor order, not the field names; the
        // casts throw if a sub-mapper returns another type.
        return ScheduleEntry2(
            data.start,
            data.policy,
            data.escalationLevel,
            userMapper.map(data.user) as ScheduleEntry2.TagInfo,
            titleMapper.toLabelInfo(data.end),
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
