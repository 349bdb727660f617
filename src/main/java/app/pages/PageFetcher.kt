/*
 * Loads pages from the local SyncUseCase and resolves them through the DataSource for one book id,
 * returning the outcome as a Result of PageCounts.
 */
package app.pages

import app.cache6.DataSource
import app.incident.ui2.SyncTask
import app.incident.mapping.PageCounts
import app.lifecycle.flow.Result
import app.lifecycle.flow.collectResult
import app.providers.SyncUseCase

class PageFetcher(
    private val localSource: SyncUseCase,
    private val pageRepository: DataSource
) : SyncTask {

    data class FetchRequest(val bookId: String)

    suspend fun fetchPage(request: FetchRequest): Result<PageCounts> {
        val pages = localSource.load()

        /**
         * The lambda takes a page from collectResult and passes it to fetchById together with the
         * request's bookId.
         */
        return pages.collectResult { page ->
            pageRepository.fetchById(page, request.bookId)
        }
    }
}
