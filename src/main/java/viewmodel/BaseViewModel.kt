package viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ui.messages.UniqueKey

/**
 * A view model with a [state] of type S and one-time messages of type M: [emit] queues a message,
 * which stays pending until a collector consumes it by its uuid, so a message shown once is not
 * shown again after a configuration change.
 */
abstract class BaseViewModel<S, M : UniqueKey>(initialState: S) : ViewModel(), FlowHolder, FlowSource {

    val state: MutableStateFlow<S> = MutableStateFlow(initialState)

    private val pending = MutableStateFlow<List<M>>(emptyList())

    protected fun emit(message: M) {
        pending.update { it + message }
    }

    override fun flow(): Flow<Any?> = state

    override fun messages(): Flow<Any?> = pending

    override fun consume(uuid: String) {
        pending.update { messages -> messages.filterNot { it.uuid == uuid } }
    }
}
