package app.listener

import app.api.ApiRequestExecutor
import app.main.di.ActionHandler

class SessionEventFactory : ActionHandler() {
    /**
     * Each call builds a fresh SessionEvent, exposed only as DoneListener.
     */
    override fun process(storage: ApiRequestExecutor): DoneListener = SessionEvent(storage)
}
