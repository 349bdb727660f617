package page

import app.launch.mapping.LaunchState
import app.lifecycle.flow.Result
import app.link.Endpoint
import kotlinx.coroutines.flow.StateFlow

/**
 * The launch page as this device knows it: state holds the latest outcome (Empty, Idle while
 * refreshing, Loaded or Failed), load fetches the page without touching state, refresh fetches it
 * and publishes the outcome, and clear forgets it.
 */
interface LocalPageSource {
    val state: StateFlow<LaunchState>

    fun clear()

    suspend fun load(endpoint: Endpoint): Result<Any>

    suspend fun refresh(endpoint: Endpoint): Result<Any>
}
