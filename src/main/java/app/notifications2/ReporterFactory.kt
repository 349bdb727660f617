package app.notifications2

import app.api.ApiRequestExecutor
import app.main.di.ActionHandler

/**
 * Each process call wraps the given executor in a new NotificationSender.
 */
class ReporterFactory : ActionHandler() {
    override fun process(executor: ApiRequestExecutor): NotificationSink {
        return NotificationSender(executor)
    }
}
