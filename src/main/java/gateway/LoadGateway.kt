package gateway

import app.api.requests.ListApi
import app.lifecycle.flow.Result

/**
 * Both calls forward straight to the list API.
 */
class LoadGateway(private val api: ListApi) : LocalStore {

  override suspend fun load() = api.fetchAll() as Result<String?>

  override suspend fun loadDetail(id: String) = api.fetchById(id) as Result<Unit>
}
