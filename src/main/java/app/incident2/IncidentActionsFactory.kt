package app.incident2

import app.main.di.ActionHandler
import androidx.navigation.NavController as ApiRequestExecutor

class IncidentActionsFactory : ActionHandler() {

    /**
     * Builds a new handler on every call, bound to the given executor.
     */
    override fun process(executor: ApiRequestExecutor): IncidentActions = IncidentActionsHandler(executor)
}
