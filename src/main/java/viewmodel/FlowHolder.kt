package viewmodel

import kotlinx.coroutines.flow.Flow

/**
 * Holds one-time messages (ui.messages.UniqueKey values) until they are consumed: [messages] emits the
 * list of pending ones, [consume] drops the one with the given uuid (app.lifecycle.flow.collectFirstItem).
 */
interface FlowHolder {
    fun messages(): Flow<Any?>

    fun consume(uuid: String)
}
