/*
 * Supplies a MessageSink by wrapping the given NavController in an EventSender.
 */
package analytics.events

import androidx.navigation.NavController
import app.main.di.ActionHandler

class EventSenderFactory : ActionHandler() {
    override fun process(navController: NavController): MessageSink {
        return EventSender(navController)
    }
}
