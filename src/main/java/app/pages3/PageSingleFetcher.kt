package app.pages3

import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapResult
import app.paging2.PagingSource
import enums.Mapper

class PageSingleFetcher(
  private val source: PagingSource,
  private val mapper: Mapper<Any?, Any?>
) : SyncTask<PageSingleFetcher.PageIdRequest, Any?> {

  data class PageIdRequest(val pageId: String)

  suspend fun fetchPage(request: PageIdRequest): Result<Any?> {
    /**
     * A null from the mapper still comes back as Result.Success, so callers must check the value
     * as well as the Result type.
     */
    return source.fetchPage(request.pageId).mapResult { detail ->
      Result.Success(mapper.map(detail))
    }
  }
}
