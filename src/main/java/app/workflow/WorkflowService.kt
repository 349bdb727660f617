package app.workflow

import app.ixsatra.mapping.WorkflowDetail
import app.ixsatra.mapping.WorkflowPage
import app.ixsatra.mapping.WorkflowTrigger
import app.lifecycle.flow.Result

/**
 * The incident workflows: starting one through its trigger, a page of triggers, the triggers of an
 * incident and one workflow's details. Every call suspends and hands back a Result.
 */
interface WorkflowService {
    suspend fun findWorkflowByName(workflowId: String, workflowName: String): Result<Unit>

    suspend fun renameWorkflow(query: String?, workflowSearchTerm: String?, info: String): Result<WorkflowPage>

    suspend fun deleteWorkflow(info: String, device: String?): Result<List<WorkflowTrigger>>

    suspend fun getWorkflowById(workflowId: String): Result<WorkflowDetail>
}
