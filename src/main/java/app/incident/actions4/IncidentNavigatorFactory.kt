/*
 * Supplies a new IncidentNavigator bound to whichever NavController each process call receives.
 */
package app.incident.actions4

import androidx.navigation.NavController
import app.main.di.ActionHandler

class IncidentNavigatorFactory : ActionHandler() {
    override fun process(navigator: NavController): IncidentNavigator {
        return IncidentNavigator(navigator)
    }
}
