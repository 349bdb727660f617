/*
 * Converts a legacy schedules response into one page of ScheduleSummary items. It maps each entry,
 * in order, with LegacyScheduleMapper and carries the offset and more flag into PagedItems for
 * paging.
 */
package app.schedules.mapping

import app.lifecycle.flow.PagedItems
import com.evmelin.api.v2.api.schedules.GetSchedulesLegacyDto
import enums.Mapper

class LegacyScheduleListMapper : Mapper<GetSchedulesLegacyDto, PagedItems<ScheduleSummary>> {
    override fun map(input: GetSchedulesLegacyDto): PagedItems<ScheduleSummary> {
        val mapper = LegacyScheduleMapper()

        val schedules = input.schedules.map { mapper.map(it) }

        return PagedItems(
            items = schedules,
            position = input.offset,
            hasMore = input.more
        )
    }
}
