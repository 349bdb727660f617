/*
 * Runs pings on a dispatcher and exposes refresh outcomes through a read-only state flow. load
 * only returns the ping result and leaves state alone. refresh sets Idle, pings, then on success
 * logs, syncs the cache and stores Loaded, or on failure stores Failed. clear puts state back to
 * Empty.
 */
package page

import app.launch.PingService
import app.launch.mapping.LaunchConfig
import app.launch.mapping.LaunchState
import app.lifecycle.flow.Result
import app.link.Endpoint
import app.strings.TextDecoder
import app.usersync.UserSyncer
import util.logMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class PageViewModel(
    private val fetcher: PingService,
    private val updater: PingService,
    private val cache: UserSyncer,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : LocalPageSource {

    /**
     * Starts at Empty, the same value clear restores.
     */
    private val mutableState = MutableStateFlow<LaunchState>(LaunchState.Empty)
    override val state = mutableState.asStateFlow()

    override fun clear() {
        mutableState.value = LaunchState.Empty
    }

    override suspend fun load(endpoint: Endpoint): Result<Any> = withContext(dispatcher) {
              fetcher.ping(endpoint)
    }

    override suspend fun refresh(endpoint: Endpoint): Result<Any> = withContext(dispatcher) {
        mutableState.value = LaunchState.Idle
        val result = fetcher.ping(endpoint)

        when (result) {
            is Result.Success<*> -> {
                val response = TextDecoder.decode("jiBc") + result.value
                response.logMessage()
                // The successful value is cast to LaunchConfig, and the cache sync runs before
                // Loaded is published.
                val pingResponse = result.value as LaunchConfig
                cache.sync(pingResponse)
                mutableState.value = LaunchState.Loaded(pingResponse)
            }
            is Result.Failure -> {
                mutableState.value = LaunchState.Failed(result.failure)
            }
        }
        // Returns the raw ping result in both branches, so callers see failures as well as state
        // observers.
        result
    }
}
