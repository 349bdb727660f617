/*
 * Loads pages in two chained steps: a key string from the session guard, then a remote list fetch
 * using that key.
 */
package app.loader

import app.auth.session.SessionGuard
import app.incident.ui2.SyncTask
import app.lifecycle.flow.flatMapResult
import app.sync3.RemoteServiceApi

class PageLoader(
    private val repository: RemoteServiceApi, private val loader: SessionGuard
) : SyncTask {
    suspend fun loadPages(pages: List<String>) =
        loader.execute(Unit).flatMapResult { key: String -> repository.fetchList(key, pages) }
}
