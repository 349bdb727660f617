/*
 * Builds an IncidentActionRouter bound to whichever NavController process receives.
 */
package app.incident.actions2

import androidx.navigation.NavController
import app.main.di.ActionHandler

class IncidentActionRouterFactory : ActionHandler() {
    override fun process(navigator: NavController): IncidentActionRouter = IncidentActionRouter(navigator)
}
