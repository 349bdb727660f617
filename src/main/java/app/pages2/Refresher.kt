/*
 * Passes the request's key and force flag unchanged to repository.refreshData and returns its
 * result.
 */
package app.pages2

import app.cache6.DataSource
import app.incident.ui2.SyncTask

class Refresher(private val repository: DataSource) : SyncTask {
    suspend fun refresh(request: RefreshRequest) =
        repository.refreshData(request.key, request.force)
    
    data class RefreshRequest(
        val key: String,
        val force: Boolean
    )
}
