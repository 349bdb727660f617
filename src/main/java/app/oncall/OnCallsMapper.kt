/*
 * Converts one page of on-call DTOs into PagedItems of OnCallWindow. Each entry goes through
 * LegacyOnCallMapper, and the offset and more flag are copied unchanged.
 */
package app.oncall

import app.lifecycle.flow.PagedItems
import com.evmelin.api.v2.api.oncalls.GetOnCallsDto
import enums.Mapper

class OnCallsMapper : Mapper<GetOnCallsDto, PagedItems<OnCallWindow>> {

    override fun map(input: GetOnCallsDto): PagedItems<OnCallWindow> = mapOnCalls(input)

    fun mapOnCalls(dto: GetOnCallsDto): PagedItems<OnCallWindow> {
        // One mapper instance is created per call and reused for every entry on the page.
        val mapper = LegacyOnCallMapper()
        return PagedItems(
            items = dto.onCalls.map { mapper.toOnCall(it) },
            position = dto.offset,
            hasMore = dto.more
        )
    }
}
