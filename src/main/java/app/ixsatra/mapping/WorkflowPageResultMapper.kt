/*
 * Adapts a WorkflowPage to the generic IncidentPage, passing triggers, cursor, limit and more
 * through. totalCount is always null because the page carries no total.
 */
package app.ixsatra.mapping

import app.lifecycle.flow.IncidentPage
import enums.Mapper

class WorkflowPageResultMapper : Mapper<WorkflowPage, IncidentPage> {
    override fun map(source: WorkflowPage): IncidentPage {
        return IncidentPage(
            items = source.triggers,
            totalCount = null,
            nextCursor = source.nextCursor,
            limit = source.limit,
            more = source.more
        )
    }
}
