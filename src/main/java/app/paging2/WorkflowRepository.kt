package app.paging2

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * Only pagedWorkflows requires a non-null accountId; the other methods accept null ids.
 */
interface WorkflowRepository {
    suspend fun loadWorkflows(accountId: String?, sessionId: String?): List<Workflow>
    suspend fun getWorkflow(workflowId: String?): WorkflowResponse
    fun pagedWorkflows(accountId: String, sessionId: String?): Flow<PagingData<List<Workflow>>>
    suspend fun loadWorkflowPage(accountId: String?, sessionId: String?)
}
