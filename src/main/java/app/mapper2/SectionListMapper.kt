/*
 * Maps a page of on-call windows to window models without casting. Users and policies of either
 * subtype go through the sealed mappers, and schedules go through MixedResultMapper.
 */
package app.mapper2

import app.lifecycle.flow.PagedItems
import app.oncall.OnCallWindow
import enums.Mapper

class SectionListMapper :
    Mapper<PagedItems<OnCallWindow>, List<Model.OnCall.Window>> {
    override fun map(source: PagedItems<OnCallWindow>): List<Model.OnCall.Window> {
        // The three mappers are built once per call and reused for every item.
        val userMapper = SealedTimeRangeMapper()
        val policyMapper = SealedResultMapper()
        val scheduleMapper = MixedResultMapper()
        // Item order is kept, and start, end and level are copied directly.
        return source.items.map { item ->
            Model.OnCall.Window(
                start = item.start,
                policy = item.end,
                level = item.level,
                on = userMapper.map(item.user),
                until = policyMapper.map(item.policy),
                from = scheduleMapper.map(item.schedule)
            )
        }
    }
}
