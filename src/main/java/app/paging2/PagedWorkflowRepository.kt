/*
 * Serves workflow data through suspending calls that switch to the given dispatcher and forward to
 * the remote WorkflowService, and through a Pager flow that pages with sources from the injected
 * factory. The paged list never touches the dispatcher here; Paging runs each new source itself.
 */
package app.paging2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.workflow.TrackedRequestAction
import app.workflow.WorkflowService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Suspending calls switch to scope's context; unless a caller passes one, that context is whatever
 * Dispatchers.Default is.
 */
class PagedWorkflowRepository(
    private val remoteDataSource: WorkflowService,
    private val localDataSource: WorkflowService,
    private val pagingSourceFactory: TrackedRequestAction.Factory,
    private val scope: CoroutineDispatcher = Dispatchers.Default
) : WorkflowRepository {
    /**
     * Forwards to the remote service's findWorkflowByName with the same two ids.
     */
    override suspend fun loadWorkflows(accountId: String, sessionId: String) = withContext(scope) {
        remoteDataSource.findWorkflowByName(accountId, sessionId)
    }

    override suspend fun getWorkflow(workflowId: String) = withContext(scope) {
        remoteDataSource.getWorkflowById(workflowId)
    }

    /**
     * Reads the factory off the given instance, which pagedWorkflows passes as this.
     */
    private fun createPagingSource(
        pagingDataSourceProvider: PagedWorkflowRepository,
        accountId: String,
        sessionId: String?
    ) = pagingDataSourceProvider.pagingSourceFactory.create(
        accountId, sessionId
    )

    override fun pagedWorkflows(accountId: String, sessionId: String?): Flow<PagingData<Any>> {
        // Loads 2 items first, then pages of 10, fetching ahead once 5 items remain, and drops
        // pages beyond 500 held items.
        return Pager(PagingConfig(
            pageSize = 10,
            prefetchDistance = 5,
            enablePlaceholders = false,
            initialLoadSize = 2,
            maxSize = 500
        )) {
            // Pager calls this lambda again after every invalidation, so each generation gets a
            // fresh source.
            createPagingSource(this, accountId, sessionId)
        }.flow
    }

    /**
     * Forwards both ids, with a null sessionId passed through unchanged, to the remote service's
     * deleteWorkflow.
     */
    override suspend fun loadWorkflowPage(accountId: String, sessionId: String?) =
        withContext(scope) {
            remoteDataSource.deleteWorkflow(accountId, sessionId)
        }
}
