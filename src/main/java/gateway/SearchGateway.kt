package gateway

import app.api.requests.ItemApi
import app.lifecycle.flow.Result

/**
 * Each method passes its arguments unchanged to one ItemApi call.
 */
class SearchGateway(private val api: ItemApi) : CacheAdapter {

  override suspend fun search(query: String) = api.fetchBySlug(query) as Result<Unit>

  override suspend fun loadSuggestions(id: String) = api.deleteById(id) as Result<String?>

  override suspend fun submitQuery(query: String, id: String) = api.updateById(query, id) as Result<Unit>
}
