/*
 * Converts a current schedules response into a page of ScheduleSummary items through
 * ScheduleMapper. It keeps the original order and passes the offset and more flag to PagedItems.
 */
package app.schedules.mapping

import app.lifecycle.flow.PagedItems
import com.evmelin.api.v2.api.schedules.GetSchedulesDto
import enums.Mapper

class ScheduleListMapper : Mapper<GetSchedulesDto, PagedItems<ScheduleSummary>> {
    override fun map(input: GetSchedulesDto): PagedItems<ScheduleSummary> {
        val mapper = ScheduleMapper()

        val schedules = input.schedules.map { mapper.map(it) }

        return PagedItems(
            items = schedules,
            position = input.offset,
            hasMore = input.more
        )
    }
}
