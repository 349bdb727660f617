/*
 * Turns a page of OnCallWindow items into ScheduleEntry2 values, one per item and in order,
 * through one EventMapper made per call.
 */
package app.schedule

import app.lifecycle.flow.PagedItems
import app.oncall.OnCallWindow
import enums.Mapper

class EventListMapper : Mapper<Any, Any> {
    override fun map(data: Any): Any = toEntries(data as PagedItems<OnCallWindow>)
    fun toEntries(data: PagedItems<OnCallWindow>): List<ScheduleEntry2> {
        val eventMapper = EventMapper()
        return data.items.map { eventMapper.toScheduleEntry(it) }
    }
}
