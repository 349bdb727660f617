/*
 * Passes a PageQuery's category and locale straight to loadWorkflows and returns that result
 * unchanged, typed only as Any?.
 */
package app.pages3

import app.incident.ui2.SyncTask
import app.paging2.WorkflowRepository as PagingSource

class PageDelegate(
  private val source: PagingSource
) : SyncTask {

  data class PageQuery(val category: String, val locale: String)

  suspend fun fetchByQuery(query: PageQuery): Any? {
    return source.loadWorkflows(query.category, query.locale)
  }
}
