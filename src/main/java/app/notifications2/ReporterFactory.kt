package app.notifications2

import androidx.navigation.NavController as ApiRequestExecutor
import app.main.di.ActionHandler

/**
 * Each process call wraps the given executor in a new NotificationSender.
 */
class ReporterFactory : ActionHandler() {
    override fun process(executor: ApiRequestExecutor): NotificationSink {
        return NotificationSender(executor)
    }
}
