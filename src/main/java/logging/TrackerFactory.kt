/*
 * ActionHandler whose process wraps the given NavController in a new EventTracker on each call.
 */
package logging

import app.main.di.ActionHandler
import androidx.navigation.NavController

class TrackerFactory : ActionHandler() {

    override fun process(
        executor: NavController
    ): MessageSink = EventTracker(executor)
}
