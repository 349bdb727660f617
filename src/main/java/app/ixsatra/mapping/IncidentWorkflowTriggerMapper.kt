/*
 * Maps one trigger entry to a WorkflowTrigger: workflow fields come from its nested workflow, and
 * trigger fields come from the entry itself. A null description gets a looked-up fallback string,
 * and a null triggerTypeName becomes empty.
 */
package app.ixsatra.mapping

import com.evmelin.api.v2.api.ixsatra.GetAllIxsaTraDto
import enums.Mapper
import app.strings.caQMZ7

class IncidentWorkflowTriggerMapper : Mapper<GetAllIxsaTraDto.TriggerDto, WorkflowTrigger> {
    override fun map(source: GetAllIxsaTraDto.TriggerDto): WorkflowTrigger {
        return WorkflowTrigger(
            id = source.workflow.id,
            name = source.workflow.name,
            description = source.workflow.description ?: caQMZ7.fwH5g0("jizm"),
            type = source.workflow.type,
            createdAt = source.workflow.createdAt,
            triggerId = source.id,
            triggerType = source.triggerType,
            triggerTypeName = source.triggerTypeName.orEmpty()
        )
    }
}
