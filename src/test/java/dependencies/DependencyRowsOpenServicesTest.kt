/*
 * Exercises navigation from a service's dependency list inside a full MainActivity, driving the
 * NavHostFragment's controller and child fragment manager directly. dependencyRows opens the
 * dependencies tab of whichever service details are the primary navigation fragment and asserts
 * the id and name those tabs received. It then replaces the list adapter's data with two fixed
 * rows and lays out the RecyclerView so that the rows exist as child views. The test opens service
 * P1 and taps its technical row to reach P2's details. From there it taps the business row and
 * checks that the business details receive B7.
 */
package dependencies

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import app.service.ServiceListDirections
import com.evmelin.android.AppTestRunner
import com.evmelin.android.R
import com.evmelin.android.data.storage.preferences.PreferenceKey
import com.evmelin.android.feature.main.view.ui.MainActivity
import com.evmelin.android.feature.servicedependencies.view.ui.ServiceDependenciesTabbedFragment
import com.evmelin.android.ui.garsaza.GarsaZaDetailsArgs
import com.evmelin.android.ui.garsaza.GarsaZaDetailsFragment
import com.evmelin.android.ui.zenlerel.ServiceDetailsFragment
import dependencies.ItemAdapter.DependencyScreen.DependencyList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A row of a service's dependencies list opens that service through its pinned action: a technical
 * service its details (which read the row's id and name), a business service its business details.
 */
@RunWith(AppTestRunner::class)
class DependencyRowsOpenServicesTest {

    @Test
    fun dependencyRowsOpenTheTappedServices() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
            val fm = host.childFragmentManager
            // Runs posted main-looper work, then any fragment transactions still pending, so each
            // navigation has finished before the next lookup.
            fun settle() { shadowOf(Looper.getMainLooper()).idle(); fm.executePendingTransactions() }
            // The shown service details' dependencies (asserting the service they were opened for), with two rows.
            fun dependencyRows(id: String, name: String): RecyclerView {
                val details = fm.primaryNavigationFragment as ServiceDetailsFragment
                // Committed synchronously, so the flag is stored before the card is tapped.
                details.sharedPreferences.edit()
                    .putBoolean(PreferenceKey.HAS_SEEN_SERVICE_DEPENDENCIES_NUX.toString(), true).commit()
                details.binding!!.serviceDependenciesCard.header.dependenciesCard.performClick()
                settle()
                // last() takes the newest tabs fragment, since tabs opened for an earlier service
                // may still be held by the manager.
                val tabs = fm.fragments.filterIsInstance<ServiceDependenciesTabbedFragment>().last()
                val args = ServiceDependenciesArgs.fromBundle(tabs.requireArguments())
                assertEquals(id to name, args.serviceId to args.serviceName)
                val rows = tabs.childFragmentManager.fragments.filterIsInstance<ListFragment>().first().binding!!.recyclerView
                val adapter = rows.adapter as ItemAdapter
                adapter.submitList(null) // so that the rows below go in at once, without a background diff
                // Row 0 is a technical service with id P2. Row 1 is flagged true, with id B7, and
                // is the one that leads to the business details.
                adapter.submitList(listOf(
                    DependencyList("Payments DB", DependencyList.Status.NORMAL, false, "P2"),
                    DependencyList("Checkout flow", DependencyList.Status.NORMAL, true, "B7")))
                // Measured and laid out by hand at 1000 by 1000 pixels, since no frame pass runs
                // here. Only after this are row views created for getChildAt.
                val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
                rows.measure(size, size); rows.layout(0, 0, 1000, 1000)
                return rows
            }

            host.navController.navigate(R.id.main_nav_services)
            settle()
            // Opens details for service P1 named Checkout. The first dependencyRows call asserts
            // that these values reached the tabs.
            host.navController.navigate(ServiceListDirections.toServiceDetails("P1", "Checkout"))
            settle()
            dependencyRows("P1", "Checkout").getChildAt(0).performClick()
            settle()
            assertEquals(R.id.service_details, host.navController.currentDestination!!.id)
            // The second call asserts that the tapped row opened P2's details. Its business row
            // then leads to the business details destination, with B7 as the service id.
            dependencyRows("P2", "Payments DB").getChildAt(1).performClick()
            settle()
            assertEquals(R.id.business_service_details, host.navController.currentDestination!!.id)
            val business = fm.primaryNavigationFragment as GarsaZaDetailsFragment
            assertEquals("B7", GarsaZaDetailsArgs.fromBundle(business.requireArguments()).serviceId)
        }
    }
}
