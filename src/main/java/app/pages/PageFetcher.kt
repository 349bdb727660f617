package app.pages

import app.cache6.DataSource
import app.incident.ui2.SyncTask
import app.lifecycle.flow.collectResult
import app.providers.SyncUseCase

class PageFetcher(
    private val localSource: SyncUseCase,
    private val pageRepository: DataSource
) : SyncTask {

    data class FetchRequest(val bookId: String)

    suspend fun fetchPage(request: FetchRequest): Any? {
        val pages = localSource.load()

        /**
         * Every page this block receives is fetched under the same bookId from the request.
         */
        return pages.collectResult { page ->
            pageRepository.fetchById(page, request.bookId)
        }
    }
}
