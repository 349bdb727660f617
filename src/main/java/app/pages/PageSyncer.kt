/*
 * Saves a PageMapping into the DataSource for one book, for pages from the local SyncUseCase
 * combined with chapters from the remote provider. The request's source sets both the mapping's
 * Source variant and whether its state is SAME or CHANGED. The nested collectResult calls produce
 * the returned Result.
 */
package app.pages

import app.cache6.DataSource
import app.incident.mapping.PageMapping
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.collectResult
import app.providers.SyncUseCase
import app.remote.RemoteSourceProvider

class PageSyncer(
    private val localSource: SyncUseCase,
    private val remoteSource: RemoteSourceProvider,
    private val pageRepository: DataSource
) : SyncTask {

    /**
     * Names the book and the local or remote source that the sync is for.
     */
    data class SyncRequest(val bookId: String, val source: SyncSource) {

        sealed class SyncSource {
            abstract val id: String

            data class LocalSource(override val id: String) : SyncSource()
            data class RemoteSource(override val id: String) : SyncSource()
        }
    }

    suspend fun syncPage(request: SyncRequest): Result<Unit> {

        val pages = localSource.load()
        return pages.collectResult { page ->
            remoteSource.fetchAll().collectResult { chapter ->

                // SAME only when the requested remote source is the one reported by the provider
                val state = if (request.source is SyncRequest.SyncSource.RemoteSource && chapter == request.source.id) {
                    PageMapping.State.SAME
                } else {
                    PageMapping.State.CHANGED
                }

                // The when is exhaustive over the sealed SyncSource, so adding a subtype requires
                // a new branch here.
                val source = when (request.source) {
                    is SyncRequest.SyncSource.RemoteSource -> {
                        PageMapping.Source.Remote(id = request.source.id)
                    }

                    is SyncRequest.SyncSource.LocalSource -> {
                        PageMapping.Source.Local(id = request.source.id)
                    }
                }

                val pageMapping = PageMapping(state = state, source = source)
                pageRepository.savePage(page , request.bookId , pageMapping)
            }
        }
    }
}
