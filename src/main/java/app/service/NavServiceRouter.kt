package app.service

import androidx.navigation.NavController

/**
 * Each call acts on the nav controller it was built with.
 */
class NavServiceRouter(private val navController: NavController) : ServiceRouter {

    override fun navigateWithService(serviceName: String?, serviceId: String) {
        navController.navigate(ServiceListDirections.toServiceDetails(serviceId, serviceName))
    }

    override fun close() {
        navController.popBackStack()
    }
}
