/*
 * Implements LocalStore by passing load and loadDetail straight to the list API.
 */
package gateway

import app.api.requests.ListApi

class LoadGateway(private val api: ListApi) : LocalStore {

  override suspend fun load() = api.fetchAll()

  override suspend fun loadDetail(id: String) = api.fetchById(id)
}
