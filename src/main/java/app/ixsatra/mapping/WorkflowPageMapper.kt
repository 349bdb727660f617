/*
 * Converts a whole list response into a WorkflowPage, mapping each trigger entry through the
 * injected trigger mapper in order. Missing paging fields get defaults: a limit of 10 and more as
 * false.
 */
package app.ixsatra.mapping

import com.evmelin.api.v2.api.ixsatra.GetAllIxsaTraDto
import enums.Mapper

class WorkflowPageMapper(
    private val triggerMapper: Mapper<GetAllIxsaTraDto.TriggerDto, WorkflowTrigger>,
) : Mapper<GetAllIxsaTraDto, WorkflowPage> {
    override fun map(source: GetAllIxsaTraDto): WorkflowPage {
        val limit = source.limit ?: 10
        val triggers = source.triggers.map(triggerMapper::map)
        return WorkflowPage(
            limit = limit,
            triggers = triggers,
            nextCursor = source.nextCursor,
            more = source.more ?: false
        )
    }
}
