package app.incident.overview

import app.main.di.ActionHandler
import androidx.navigation.NavController as n_2

class OverviewRouterFactory : ActionHandler() {
    /**
     * Each call builds a new router bound to the given navController.
     */
    override fun process(navController: n_2): OverviewRouter {
        return OverviewRouterImpl(navController)
    }
}
