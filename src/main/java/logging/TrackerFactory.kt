package logging

import app.main.di.ActionHandler
import androidx.navigation.NavController as ApiRequestExecutor

/**
 * Each process call wraps the given executor in a new EventTracker.
 */
class TrackerFactory : ActionHandler() {

    override fun process(
        executor: ApiRequestExecutor
    ): MessageSink = EventTracker(executor)
}
