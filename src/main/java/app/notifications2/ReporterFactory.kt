/*
 * Supplies a NotificationSink by wrapping the given NavController in a new NotificationSender on
 * every call.
 */
package app.notifications2

import androidx.navigation.NavController
import app.main.di.ActionHandler

class ReporterFactory : ActionHandler() {
    override fun process(executor: NavController): NotificationSink {
        return NotificationSender(executor)
    }
}
