/*
 * Flattens a workflow detail response into a WorkflowDetail by copying the five fields of its
 * nested incidentWorkflow unchanged. It holds no state, so one instance can be reused freely.
 */
package app.ixsatra.mapping

import com.evmelin.api.v2.api.ixsatra.GetIncidentWorkflowDetailDto
import enums.Mapper

class IncidentWorkflowDetailMapper : Mapper<GetIncidentWorkflowDetailDto, WorkflowDetail> {
    override fun map(source: GetIncidentWorkflowDetailDto): WorkflowDetail {
        return WorkflowDetail(
            id = source.incidentWorkflow.id,
            name = source.incidentWorkflow.name,
            description = source.incidentWorkflow.description,
            type = source.incidentWorkflow.type,
            createdAt = source.incidentWorkflow.createdAt
        )
    }
}
