/*
 * Converts a ScheduleEntry2.TagInfo to a Schedule2.Tag2 by copying key and value; the Any overload
 * casts first and throws on other types.
 */
package app.schedule2

import app.schedule.ScheduleEntry2
import enums.Mapper

internal class TagMapper : Mapper<Any, Any> {
    override fun map(input: Any): Schedule2.Tag2 {
        return this.map(input as ScheduleEntry2.TagInfo)
    }


    fun map(info: ScheduleEntry2.TagInfo): Schedule2.Tag2 {
        return Schedule2.Tag2(info.key, info.value)
    }
}
