/*
 * Forwards each command to CommandCollector.dispatch, passing the wrapped view model as the
 * receiver.
 */
package app.events2

import gateway.Command

class EventFunctionAdapter(private val receiver: HomeViewModel) {
    suspend fun handle(command: Command) {
        CommandCollector.dispatch(receiver, command)
    }
}
