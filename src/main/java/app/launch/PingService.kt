package app.launch

import app.launch.mapping.LaunchConfig
import app.lifecycle.flow.Result
import app.link.Endpoint

/**
 * Kotlin form of PingService.java (whose member takes a trailing Continuation): its implementers
 * and callers declare and call ping as a suspend function, which only a Kotlin interface declares.
 */
interface PingService {
    /**
     * Takes only the target endpoint.
     */
    suspend fun ping(endpoint: Endpoint): Result<LaunchConfig>
}
