package app.service

import androidx.navigation.NavController
import app.main.di.ActionHandler

/**
 * Builds a new router around the given nav controller on every call.
 */
class ServiceRouterFactory : ActionHandler() {
    override fun process(request: NavController): ServiceRouter = NavServiceRouter(request)
}
