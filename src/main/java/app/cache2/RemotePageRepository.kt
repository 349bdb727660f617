/*
 * Fetches a page by loading references from localStore, then passing them to
 * remoteSource.verifyCode together with a remote page request built from the PageRequest.
 */
package app.cache2

import app.incident.ui2.SyncTask
import app.lifecycle.flow.collectResult
import app.providers.SyncUseCase
import data.repository.Merger
import app.request.PageRequests

class RemotePageRepository(
    private val localStore: SyncUseCase,
    private val remoteSource: Merger
) : SyncTask {
    data class PageRequest(
        val sourceId: String,
        val language: String,
        val revision: Int,
        val path: String
    )

    /**
     * The language is left out of RemotePage and passed to verifyCode separately.
     */
    suspend fun fetch(request: PageRequest) = localStore.load().collectResult { references ->
        val remoteRequest = PageRequests.RemotePage(
            request.sourceId,
            request.revision,
            request.path
        )
        remoteSource.verifyCode(references, remoteRequest, request.language)
    }
}
