package app.analytics3

import app.api.ApiRequestExecutor
import app.main.di.ActionHandler

class EventSenderFactory : ActionHandler() {
    /**
     * Each call builds a new EventSender bound to the given executor.
     */
    override fun process(storage: ApiRequestExecutor): PairCallback = EventSender(storage)
}
