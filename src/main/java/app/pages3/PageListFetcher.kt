/*
 * Loads one workflow page by category and optional locale and maps each trigger in it to
 * QuadTokens through the mapper.
 */
package app.pages3

import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.paging2.WorkflowRepository as PagingSource
import app.tokens.QuadTokens
import enums.Mapper

class PageListFetcher(
  private val source: PagingSource,
  private val mapper: Mapper<Any?, Any?>
) : SyncTask {

  data class PageRequest(val category: String, val locale: String?)

  suspend fun fetchPages(request: PageRequest): Result<List<QuadTokens>> {
    /**
     * Every mapped value must be a QuadTokens or the cast throws, and inside the lambda an empty
     * trigger list becomes Success of an empty list.
     */
    return source.loadWorkflowPage(request.category, request.locale).flatMap { triggers ->
      // WorkflowTrigger 列表被转换为 QuadTokens 列表
      val quadTokensList = triggers.map { trigger ->
        mapper.map(trigger) as QuadTokens
      }
      Result.Success(quadTokensList)
    }
  }
}
