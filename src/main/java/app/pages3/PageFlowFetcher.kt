/*
 * Wraps the source's paged workflow stream for a category and optional locale so that every item
 * passes through the mapper.
 */
package app.pages3

import androidx.paging.PagingData
import androidx.paging.map
import app.incident.ui2.SyncTask
import app.paging2.WorkflowRepository as PagingSource
import enums.Mapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PageFlowFetcher(
  private val source: PagingSource,
  private val mapper: Mapper<Any?, Any?>
) : SyncTask {

  data class PageFlowRequest(val category: String, val locale: String?)

  /**
   * Each emitted PagingData has its items mapped one by one, and a null from the mapper makes the
   * cast to Any throw.
   */
  suspend fun fetchPages(request: PageFlowRequest): Flow<PagingData<Any>> {
    // 将 PagingSource 返回的每个 PagingData 中的元素逐一交给 mapper 映射
    return source.pagedWorkflows(request.category, request.locale)
      .map { pagingData ->
        pagingData.map { trigger ->
          mapper.map(trigger) as Any
        }
      }
  }
}
