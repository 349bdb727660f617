/*
 * Navigates MainActivity's nav controller to the services destination, then uses the generated
 * directions to open service details for service P1. It checks the current destination and that
 * the screen has a factory and a binding. It then marks the dependencies intro as seen and clicks
 * the dependencies card. The newest ServiceDependenciesTabbedFragment among the nav host's
 * children must carry the same service id and name in its arguments.
 */
package app.userdetail

import androidx.navigation.fragment.NavHostFragment
import app.service.ServiceListDirections
import com.evmelin.android.AppTestRunner
import com.evmelin.android.R
import com.evmelin.android.data.storage.preferences.PreferenceKey
import com.evmelin.android.feature.main.view.ui.MainActivity
import com.evmelin.android.feature.servicedependencies.view.ui.ServiceDependenciesTabbedFragment
import com.evmelin.android.ui.zenlerel.ServiceDetailsFragment
import dependencies.ServiceDependenciesArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * A service tapped in the services list (its action_service_details) opens the injected service
 * details screen for that service, which hands the same service on to its dependencies tabs.
 */
@RunWith(AppTestRunner::class)
class ServiceDetailsScreenTest {

    @Test
    fun aTappedServiceOpensItsInjectedDetailsWhichOpenItsDependencies() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
            val navController = host.navController
            // The services destination comes first, because a navigation action is looked up from
            // the current destination.
            navController.navigate(R.id.main_nav_services)
            // Commits the nav transaction now, so the destination's fragment exists before the
            // next navigate.
            host.childFragmentManager.executePendingTransactions()

            navController.navigate(ServiceListDirections.toServiceDetails("P1", "Checkout"))
            host.childFragmentManager.executePendingTransactions()
            assertEquals(R.id.service_details, navController.currentDestination!!.id)
            val details = host.childFragmentManager.primaryNavigationFragment as ServiceDetailsFragment
            // A non-null factory shows that the screen was injected during creation.
            assertNotNull(details.factory)
            assertNotNull(details.binding)

            // Past the first-time explanation, the dependencies card opens the service's dependencies.
            details.sharedPreferences.edit()
                .putBoolean(PreferenceKey.HAS_SEEN_SERVICE_DEPENDENCIES_NUX.toString(), true).commit()
            // The preference was written with commit(), which writes synchronously, so this click
            // takes the path past the first-time explanation.
            details.binding!!.serviceDependenciesCard.header.dependenciesCard.performClick()
            host.childFragmentManager.executePendingTransactions()
            // The child fragment list can hold more than one, so the last one is the screen this
            // click opened.
            val dependencies = host.childFragmentManager.fragments.filterIsInstance<ServiceDependenciesTabbedFragment>()
            assertTrue(dependencies.isNotEmpty())
            val args = ServiceDependenciesArgs.fromBundle(dependencies.last().requireArguments())
            assertEquals("P1", args.serviceId)
            assertEquals("Checkout", args.serviceName)
        }
    }
}
