/*
 * An ActionHandler whose process builds a new IncidentReporter around the given NavController on
 * every call.
 */
package app.incident3

import androidx.navigation.NavController
import app.main.di.ActionHandler

class IncidentReporterFactory : ActionHandler() {
    override fun process(
        client: NavController
    ): IncidentReporter {
        return IncidentReporter(client)
    }

}
