package app.callback

import Z1.n_2
import app.main.di.ActionHandler

class IncidentTriageNavigatorFactory : ActionHandler() {
    /**
     * Each call wraps the given navigator in a new IncidentTriageNavigator.
     */
    override fun process(api: n_2): IncidentTriageNavigator {
        return IncidentTriageNavigator(api)
    }
}
