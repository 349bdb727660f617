/*
 * Creates a new OverviewRouterImpl bound to the NavController passed to each process call.
 */
package app.incident.overview

import app.main.di.ActionHandler
import androidx.navigation.NavController

class OverviewRouterFactory : ActionHandler() {
    override fun process(navController: NavController): OverviewRouter {
        return OverviewRouterImpl(navController)
    }
}
