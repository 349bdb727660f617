/*
 * Runs MainActivity under Robolectric to check that two maintenance-window screens end on their
 * failure message, and that MaintenanceWindowAdapter adds a footer row. The screen tests poll for
 * up to 200 rounds. Each round advances the main looper by 20 ms, reads what is shown, then sleeps
 * 20 ms so work on other threads can post back. The assertions after each loop report the last
 * values read. The adapter test adds up insert and remove notifications and compares the total
 * with itemCount.
 */
package app.services

import alerts.AlertPublisher
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.maintenance2.MaintenanceWindowAdapter
import app.maintenance.MaintenanceWindowFragment
import app.service.ServiceListDirections
import com.evmelin.android.feature.lannora.view.list.ui.LannoRaListFragment
import com.evmelin.android.ui.zenlerel.ServiceDetailsFragment
import com.evmelin.android.AppTestRunner
import com.evmelin.android.R
import com.evmelin.android.feature.main.view.ui.MainActivity
import com.evmelin.api.v2.resources.services.lannora.MaintenanceWindow
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.joda.time.DateTime
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A maintenance window row (AlertPublisher.publish, as LannoRaListFragment's rows call it) opens the
 * maintenance window screen from MainActivity's graph; with nobody signed in its load fails and the
 * screen shows the view model's message for that failure. The service's maintenance windows list,
 * opened as the service details open it, shows its failed load.
 */
@RunWith(AppTestRunner::class)
class MaintenanceWindowScreenTest {

    @Test
    fun aWindowRowOpensTheWindowAndShowsItsLoadFailure() {
        // Expects R.id.action_maintenance_window to have exactly this generated value, so a change
        // that renumbers resource ids fails here.
        assertEquals(2131362715, R.id.action_maintenance_window)
        // The expected text is read from resources, so the test follows whatever that string
        // contains.
        val failure = RuntimeEnvironment.getApplication().getString(R.string.text_delete_failed)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
            // Publishes as a window row does, with window W1, the list's tag and service S1, using
            // the host's navigation controller.
            AlertPublisher(host.navController).publish("W1", "maintenance_window_list", "S1")
            // Declared outside the loop so the assertions see the last fragment and text read.
            var screen: Fragment? = null
            var shown = ""
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                screen = host.childFragmentManager.primaryNavigationFragment
                // orEmpty turns a missing screen, view or text into "", which never equals the
                // message, so polling continues.
                shown = screen?.view?.findViewById<TextView>(R.id.maintenance_window_message)?.text?.toString().orEmpty()
                if (shown == failure) break
                Thread.sleep(20)
            }
            // Checked after the loop, so on timeout the failure shows which fragment was current.
            assertTrue(screen is MaintenanceWindowFragment)
            assertEquals(failure, shown)
        }
    }

    @Test
    fun theWindowsListShowsItsLoadFailure() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
            host.navController.navigate(R.id.main_nav_services)
            // Opens the details of service S1, named Checkout, as the services list does.
            host.navController.navigate(ServiceListDirections.toServiceDetails("S1", "Checkout"))
            host.childFragmentManager.executePendingTransactions()
            val details = host.childFragmentManager.primaryNavigationFragment as ServiceDetailsFragment
            // Swaps the details content for S1's maintenance window list through the details
            // fragment's own navigator.
            details.fragmentNavigator.replaceWithTitle(details, LannoRaListFragment.newInstance("S1"), "Maintenance Windows", "LannoRaListFragment")
            host.childFragmentManager.executePendingTransactions()
            // The last LannoRaListFragment is the one just added. Its info widget's first child is
            // the message view.
            val info = host.childFragmentManager.fragments.filterIsInstance<LannoRaListFragment>().last().binding!!.infoWidget
            val message = info.getChildAt(0) as TextView
            val failure = controller.get().getString(R.string.generic_on_callback_error_snackbar_text)
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                // Both visibility and text must match before the loop stops, since the widget
                // could be visible with a different message.
                if (info.visibility == View.VISIBLE && message.text.toString() == failure) break
                Thread.sleep(20)
            }
            assertEquals(View.VISIBLE, info.visibility)
            assertEquals(failure, message.text.toString())
        }
    }

    @Test
    fun aListGrowingToAFullPageReportsItsFooterRow() {
        // The click handler is empty because the test never clicks a row.
        val adapter = MaintenanceWindowAdapter {}
        // Tracks the row count as the adapter announces it: inserts add to it and removals
        // subtract.
        var reported = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { reported += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { reported -= itemCount }
        })
        val now = DateTime(2024, 1, 1, 10, 0)
        // Builds 100 windows, W0 to W99, each spanning the same hour from 10:00.
        val windows = (0 until 100).map { MaintenanceWindow("W$it", "", now, now.plusHours(1), emptyList()) }
        // Submits 99 rows first, then all 100. After the second list the test expects 101 items,
        // one more than the number of windows.
        adapter.submitList(windows.take(99))
        var committed = false
        // The callback runs once the new list is committed, which can come after a diff computed
        // off the main thread, so the loop idles the looper until then.
        adapter.submitList(windows) { committed = true }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (committed) break
            Thread.sleep(20)
        }
        assertTrue(committed)
        assertEquals(101, adapter.itemCount)
        // Matching counts mean the insertion of the extra row was announced too, not only the
        // added window.
        assertEquals(adapter.itemCount, reported)
    }
}
