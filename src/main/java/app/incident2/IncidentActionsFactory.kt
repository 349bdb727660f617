/*
 * Supplies IncidentActions by wrapping the given NavController in a new IncidentActionsHandler on
 * each process call.
 */
package app.incident2

import app.main.di.ActionHandler
import androidx.navigation.NavController

class IncidentActionsFactory : ActionHandler() {

    override fun process(executor: NavController): IncidentActions = IncidentActionsHandler(executor)
}
