package gateway

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Where Coordinator hands its commands: each processed command is emitted, in order, to whoever
 * collects [stream]. Commands processed while nobody collects are not kept.
 */
class CacheSource {
    private val commands = MutableSharedFlow<Command>()

    fun stream(): Flow<Command> = commands.asSharedFlow()

    suspend fun process(command: Command) {
        commands.emit(command)
    }
}
