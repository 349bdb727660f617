package app.pages2

import app.cache6.DataSource
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapResult
import app.providers.SyncUseCase

// Loads the endpoint, then fetches the page described by the key from it
class PageLoader(private val repository: SyncUseCase, private val cache: DataSource) : SyncTask {
    /**
     * The page is fetched only after the endpoint loads successfully, and the key's four fields
     * are passed in this order.
     */
    suspend fun loadPage(key: PageKey): Result<Any> =
        repository.load().flatMapResult { endpoint ->
            cache.updateRecord(endpoint, key.name, key.label, key.fresh, key.token)
        }
    
    data class PageKey(
        val name: String, 
        val label: String, 
        val fresh: Boolean, 
        val token: String
    )
}
