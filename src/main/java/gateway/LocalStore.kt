package gateway

import app.lifecycle.flow.Result

/**
 * The stored push token (LoadGateway): [load] reads it (Success(null) when none is stored),
 * [loadDetail] stores a new one.
 */
interface LocalStore {
    suspend fun load(): Result<String?>

    suspend fun loadDetail(id: String): Result<Unit>
}
