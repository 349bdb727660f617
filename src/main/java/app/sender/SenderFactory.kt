package app.sender

import androidx.navigation.NavController as ApiRequestExecutor
import app.main.di.ActionHandler

class SenderFactory : ActionHandler() {
    /**
     * Each call builds a new ListSender bound to the given executor.
     */
    override fun process(executor: ApiRequestExecutor) : Sender = ListSender(executor)
}
