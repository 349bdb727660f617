package gateway

import app.lifecycle.flow.Result

/**
 * Per-account stored values (SearchGateway), keyed by the account's key: [search] removes the
 * entry, [loadSuggestions] reads it (Success(null) when missing), [submitQuery] writes it.
 */
interface CacheAdapter {
    suspend fun search(query: String): Result<Unit>

    suspend fun loadSuggestions(id: String): Result<String?>

    suspend fun submitQuery(query: String, id: String): Result<Unit>
}
