/*
 * Converts one page of on-call DTOs into PagedItems of OnCallWindowBase. Each entry goes through
 * OnCallMapper.toOnCallWithSchedule, and the offset and more flag pass through unchanged.
 */
package app.oncall

import app.lifecycle.flow.PagedItems
import com.evmelin.api.v2.api.oncalls.GetOnCallsDto
import enums.Mapper

class OnCallsPageMapper : Mapper<GetOnCallsDto, PagedItems<OnCallWindowBase>> {

    override fun map(input: GetOnCallsDto): PagedItems<OnCallWindowBase> = mapOnCallsPage(input)

    fun mapOnCallsPage(dto: GetOnCallsDto): PagedItems<OnCallWindowBase> {
        // A new mapper is created on each call and shared across all entries of that page.
        val mapper = OnCallMapper()
        return PagedItems(
            items = dto.onCalls.map { mapper.toOnCallWithSchedule(it) },
            position = dto.offset,
            hasMore = dto.more
        )
    }
}
