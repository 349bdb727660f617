package app.analytics3

import androidx.navigation.NavController as ApiRequestExecutor
import app.main.di.ActionHandler

class EventSenderFactory : ActionHandler() {
    /**
     * Each call builds a new EventSender bound to the given executor.
     */
    override fun process(storage: ApiRequestExecutor): PairCallback = EventSender(storage)
}
