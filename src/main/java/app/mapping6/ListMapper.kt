/*
 * Converts a page of ScheduleSummary into a page of StringPair by mapping each item in order, so
 * three summaries give three pairs. position and hasMore are copied unchanged.
 */
package app.mapping6

import app.lifecycle.flow.PagedItems
import app.schedules.mapping.ScheduleSummary
import enums.Mapper

class ListMapper : Mapper<PagedItems<ScheduleSummary>, PagedItems<StringPair>> {
    override fun map(page: PagedItems<ScheduleSummary>): PagedItems<StringPair> {
        val itemMapper = ItemToPairMapper()
        return PagedItems(
            items = page.items.map(itemMapper::map),
            position = page.position,
            hasMore = page.hasMore,
        )
    }
}
