/*
 * Implements CacheAdapter by passing each call, with its arguments in order, to one ItemApi call.
 */
package gateway

import app.api.requests.ItemApi

class SearchGateway(private val api: ItemApi) : CacheAdapter {

  override suspend fun search(query: String) = api.fetchBySlug(query)

  override suspend fun loadSuggestions(id: String) = api.deleteById(id)

  override suspend fun submitQuery(query: String, id: String) = api.updateById(query, id)
}
