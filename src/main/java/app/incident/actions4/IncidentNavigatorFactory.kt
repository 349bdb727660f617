package app.incident.actions4

import androidx.navigation.NavController as n_2
import app.main.di.ActionHandler

class IncidentNavigatorFactory : ActionHandler() {
    /**
     * Every call returns a new IncidentNavigator bound to the given navigator.
     */
    override fun process(navigator: n_2): IncidentNavigator {
        return IncidentNavigator(navigator)
    }
}
