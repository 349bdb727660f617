package app.tracking2

import app.main.di.ActionHandler
import androidx.navigation.NavController as ApiRequestExecutor

class TrackerFactory : ActionHandler() {
    /**
     * Each call builds a new EventTracker around the given executor; nothing is cached.
     */
    override fun process(executor : ApiRequestExecutor) : ShiftDetailViewModel = EventTracker(executor)
}
