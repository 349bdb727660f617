/*
 * Creates a new EventTracker around the given NavController on each process call.
 */
package app.tracking2

import app.main.di.ActionHandler
import androidx.navigation.NavController

class TrackerFactory : ActionHandler() {
    override fun process(executor : NavController) : ShiftDetailViewModel = EventTracker(executor)
}
