/*
 * Builds a new IncidentTriageNavigator bound to the given NavController on each process call.
 */
package app.callback

import androidx.navigation.NavController
import app.main.di.ActionHandler

class IncidentTriageNavigatorFactory : ActionHandler() {
    override fun process(api: NavController): IncidentTriageNavigator {
        return IncidentTriageNavigator(api)
    }
}
