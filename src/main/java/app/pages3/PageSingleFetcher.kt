/*
 * Fetches one workflow by page id and wraps the mapper's output for it in Result.Success inside
 * flatMap.
 */
package app.pages3

import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.paging2.WorkflowRepository as PagingSource
import enums.Mapper

class PageSingleFetcher(
  private val source: PagingSource,
  private val mapper: Mapper<Any?, Any?>
) : SyncTask {

  data class PageIdRequest(val pageId: String)

  suspend fun fetchPage(request: PageIdRequest): Result<Any?> {
    /**
     * No cast is made here, so the mapper's result may be null.
     */
    return source.getWorkflow(request.pageId).flatMap { detail ->
      Result.Success(mapper.map(detail))
    }
  }
}
