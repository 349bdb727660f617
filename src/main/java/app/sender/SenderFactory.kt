package app.sender

import app.api.ApiRequestExecutor
import app.main.di.ActionHandler

class SenderFactory : ActionHandler() {
    /**
     * Each call builds a new ListSender bound to the given executor.
     */
    override fun process(executor: ApiRequestExecutor) : Sender = ListSender(executor)
}
