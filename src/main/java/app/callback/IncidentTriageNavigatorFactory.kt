package app.callback

import androidx.navigation.NavController as n_2
import app.main.di.ActionHandler

class IncidentTriageNavigatorFactory : ActionHandler() {
    /**
     * Each call wraps the given navigator in a new IncidentTriageNavigator.
     */
    override fun process(api: n_2): IncidentTriageNavigator {
        return IncidentTriageNavigator(api)
    }
}
