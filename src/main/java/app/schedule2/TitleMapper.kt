/*
 * Converts a ScheduleEntry2.TitleInfo to a Schedule2.Title by copying name and description; the
 * Any overload casts first and throws on other types.
 */
package app.schedule2

import app.schedule.ScheduleEntry2
import enums.Mapper

internal class TitleMapper : Mapper<Any, Any> {
    override fun map(input: Any): Schedule2.Title {
        return this.map(input as ScheduleEntry2.TitleInfo)
    }


    fun map(info: ScheduleEntry2.TitleInfo): Schedule2.Title {
        return Schedule2.Title(info.name, info.description)
    }
}
