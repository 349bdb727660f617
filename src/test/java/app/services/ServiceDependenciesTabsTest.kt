/*
 * Goes from MainActivity's services destination into a service's details, opens the dependency
 * tabs from the details card, and checks each tab's first row and the add sheet. Before clicking
 * the card, the test writes true to the HAS_SEEN_SERVICE_DEPENDENCIES_NUX preference. After each
 * step it runs executePendingTransactions and idles the main looper, so fragment transactions and
 * posted work finish before any fragment lookup.
 */
package app.services

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.incident.ui2.BindingFragment
import app.service.ServiceListDirections
import app.ui.binding.RefreshListBinding3
import com.evmelin.android.AppTestRunner
import com.evmelin.android.R
import com.evmelin.android.data.storage.preferences.PreferenceKey
import com.evmelin.android.feature.main.view.ui.MainActivity
import com.evmelin.android.feature.servicedependencies.view.ui.ServiceDependenciesListFragment
import com.evmelin.android.feature.servicedependencies.view.ui.ServiceDependenciesTabbedFragment
import com.evmelin.android.ui.zenlerel.ServiceDetailsFragment
import dependencies.ItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * A service's dependencies, from the start: its details' dependencies card opens the tabs, whose
 * two lists open with the service handed to them (uses / used by); "Add dependency" opens its sheet.
 */
@RunWith(AppTestRunner::class)
class ServiceDependenciesTabsTest {

    @Test
    fun theTabsOpenWithTheServiceAndAddOpensItsSheet() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
            host.navController.navigate(R.id.main_nav_services)
            // Opens the details of service P1, named Checkout.
            host.navController.navigate(ServiceListDirections.toServiceDetails("P1", "Checkout"))
            host.childFragmentManager.executePendingTransactions()
            val details = host.childFragmentManager.primaryNavigationFragment as ServiceDetailsFragment
            // commit writes synchronously, unlike apply, so the value is stored before the click
            // reads it.
            details.sharedPreferences.edit()
                .putBoolean(PreferenceKey.HAS_SEEN_SERVICE_DEPENDENCIES_NUX.toString(), true).commit()
            // Clicks the card's header, as a user would.
            details.binding!!.serviceDependenciesCard.header.dependenciesCard.performClick()
            host.childFragmentManager.executePendingTransactions()
            shadowOf(Looper.getMainLooper()).idle()

            // last() picks the tabs fragment that was just added.
            val tabs = host.childFragmentManager.fragments.filterIsInstance<ServiceDependenciesTabbedFragment>().last()
            // Each tab's list opens with the service's name and its own direction (the summary row),
            // kept after the load, which fails with nobody signed in.
            @Suppress("UNCHECKED_CAST")
            val summaries = tabs.childFragmentManager.fragments.map {
                ((it as BindingFragment<RefreshListBinding3>).binding!!.recyclerView.adapter as ItemAdapter).currentList.first()
            }
            // The order follows the tabs' child fragments: the used-by summary first, then the
            // from summary, both for Checkout with a count of 0.
            assertEquals(listOf(
                ItemAdapter.DependencyScreen.Summary(R.plurals.dependencies_used_by_summary, "Checkout", 0),
                ItemAdapter.DependencyScreen.Summary(R.plurals.dependencies_from_summary, "Checkout", 0),
            ), summaries)

            // Calls onOptionsItemSelected directly with a fake menu item, so no toolbar or
            // inflated menu is needed.
            tabs.onOptionsItemSelected(RoboMenuItem(R.id.servicedependencies_add_menu_item))
            tabs.childFragmentManager.executePendingTransactions()
            shadowOf(Looper.getMainLooper()).idle()
            // Finds the sheet by the tag that ServiceDependenciesListFragment exposes, then
            // expects it to be resumed.
            val sheet = tabs.childFragmentManager.findFragmentByTag(ServiceDependenciesListFragment.getTag()) as ServiceDependenciesListFragment
            assertTrue(sheet.isResumed)
        }
    }
}
