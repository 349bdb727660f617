/*
 * Loads an endpoint from repository, then asks cache.removeRecord for the items stored under the
 * query key there, and maps each item into a NamedPair.
 */
package app.pages2

import app.cache6.DataSource
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapResult
import app.mapper.NamedPair
import app.providers.SyncUseCase
import enums.Mapper

class ListLoader(
    private val repository: SyncUseCase,
    private val cache: DataSource,
    private val mapper: Mapper<Any?, Any?>
) : SyncTask {
    
    suspend fun loadList(query: ListQuery): Result<List<NamedPair>> =
        repository.load().flatMapResult { endpoint ->
            cache.removeRecord(endpoint, query.key).flatMapResult { items ->
                Result.Success(items.map { mapper.map(it) as NamedPair })
            }
        }
    
    /**
     * Carries only the cache lookup key.
     */
    data class ListQuery(
        val key: String
    )
}
