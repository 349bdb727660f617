package effects

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ui.messages.UniqueKey
import viewmodel.FlowHolder

/**
 * Queues one-time effects for a view model that delegates its FlowHolder to it: [handle] queues
 * one, which stays pending until the screen consumes it by its uuid.
 */
class EffectHandler : FlowHolder {

    private val pending = MutableStateFlow<List<UniqueKey>>(emptyList())

    fun handle(effect: UniqueKey) {
        pending.update { it + effect }
    }

    override fun messages(): Flow<Any?> = pending

    override fun consume(uuid: String) {
        pending.update { effects -> effects.filterNot { it.uuid == uuid } }
    }
}
