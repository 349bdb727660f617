package logging

import app.main.di.ActionHandler
import app.network.ApiRequestExecutor

/**
 * Each process call wraps the given executor in a new EventTracker.
 */
class TrackerFactory : ActionHandler<ApiRequestExecutor, MessageSink>() {

    override fun process(
        executor: ApiRequestExecutor
    ): MessageSink = EventTracker(executor)
}
