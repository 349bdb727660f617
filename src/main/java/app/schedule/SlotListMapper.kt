/*
 * Maps a page of standard windows to ScheduleEntry2 values in item order through one SlotMapper
 * per call; a wrong element type throws only when that item is mapped.
 */
package app.schedule

import app.lifecycle.flow.PagedItems
import app.oncall.OnCallWindowBase
import enums.Mapper

class SlotListMapper : Mapper<Any, Any> {
    override fun map(data: Any): Any = toScheduleEntries(data as PagedItems<OnCallWindowBase.StandardWindow>)
    fun toScheduleEntries(data: PagedItems<OnCallWindowBase.StandardWindow>): List<ScheduleEntry2> {
        val slotMapper = SlotMapper()
        return data.items.map { slotMapper.toScheduleEntry(it) }
    }
}
