package app.paging2

import androidx.paging.PagingData
import app.ixsatra.mapping.WorkflowDetail
import app.ixsatra.mapping.WorkflowTrigger
import app.lifecycle.flow.Result
import kotlinx.coroutines.flow.Flow

/**
 * The incident workflows as the workflow screens read them (app/pages3's fetchers): starting one
 * (loadWorkflows), one workflow's details (getWorkflow), the paged workflow list (pagedWorkflows)
 * and one page of an incident's workflow triggers (loadWorkflowPage). Only the session id may be
 * null, except when starting a workflow.
 */
interface WorkflowRepository {
    suspend fun loadWorkflows(accountId: String, sessionId: String): Result<Unit>
    suspend fun getWorkflow(workflowId: String): Result<WorkflowDetail>
    fun pagedWorkflows(accountId: String, sessionId: String?): Flow<PagingData<Any>>
    suspend fun loadWorkflowPage(accountId: String, sessionId: String?): Result<List<WorkflowTrigger>>
}
