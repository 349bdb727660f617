package gateway

import app.lifecycle.flow.Result
import app.link.Endpoint
import app.registration.DeviceId
import kotlinx.coroutines.flow.StateFlow

/**
 * The device-registration gateway (StateGateway): deregisters ([fetch]) and registers
 * ([sendRequest]) this device with an account's endpoint, and holds the run state of the
 * registration that callers mark and wait on.
 */
interface Presenter {
    val stateFlow: StateFlow<RunState>

    suspend fun fetch(entity: Endpoint, id: String): Result<Unit>

    suspend fun sendRequest(
        entity: Endpoint,
        token: String,
        entityId: String,
        title: String,
        page: Int,
        defaultOption: Int,
        priority: String,
    ): Result<DeviceId>

    fun markStarted()

    fun markStopped()
}
