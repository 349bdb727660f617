/*
 * Runs the real main activity under the project's test runner and moves through its navigation
 * graph. After pending transactions run and the paused main looper is advanced, each destination
 * is read as the nav host's primary navigation fragment. Lifecycle callbacks registered up front
 * give a fragment its user as soon as it attaches. The arguments a destination received are read
 * back through reflection on its private getters or fields.
 */
package app.oncall

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.incidentdetails.destinations.IncidentDestinations
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ui.ScheduleFragment2
import app.escalation2.EscalationPolicyListFragment
import app.incident.ui2.ItemsState
import app.injection2.ShiftDetailFragment
import app.mapper3.KeyValue
import app.model8.OnCallInfo
import app.oncall.ui.OnCallAdapter
import com.evmelin.android.AppTestRunner
import com.evmelin.android.R
import com.evmelin.android.feature.main.view.ui.MainActivity
import com.evmelin.android.ui.ep.EscalationPolicyFragment
import com.evmelin.android.ui.myoncallshifts.MyOnCallShiftsFragment
import com.evmelin.android.ui.override.OverrideFragment
import com.evmelin.android.ui.schedules.scheduledetails.ScheduleFragment
import com.evmelin.api.v2.resources.EscalationPolicy
import com.evmelin.api.v2.resources.User
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.viewpager2.widget.ViewPager2
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog

/**
 * From the start: a shift row opens its sheet with that shift, whose rows open the override form,
 * the schedule's agenda and the escalation policy (each reading what the row's action wrote); a
 * schedule row opens its agenda and a policy row its on-calls. Nobody is signed in, so the loads
 * fail through their streams: creating an override shows the form's failure message, and a preset
 * duration moves the end and the duration text.
 */
@RunWith(AppTestRunner::class)
class OnCallScreensTest {

    /**
     * Tomorrow at midnight, so the shift lies in the future; it lasts eight hours.
     */
    private val start = DateTime.now().plusDays(1).withTimeAtStartOfDay()
    /**
     * The fourth value, EP1, is the id the policy screen should receive, and S1 is the schedule id
     * the agenda should receive.
     */
    private val shift = OnCallInfo(start, start.plusHours(8), "Checkout policy", "EP1",
        scheduleId = "S1", scheduleSummary = "Ops", userId = "U2", userSummary = "Ann")

    /**
     * Five steps of 20 ms, 100 ms of looper time in all, so posted work and short delays get to
     * run.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }

    /**
     * Walks up from the runtime class to the first class that declares a method or field with this
     * name, and prefers the method, making it accessible. It throws if no class up the chain
     * declares the name.
     */
    private fun Any.read(getter: String): Any? {
        var type: Class<*> = javaClass
        while (type.declaredMethods.none { it.name == getter } && type.declaredFields.none { it.name == getter }) type = type.superclass
        type.declaredMethods.firstOrNull { it.name == getter }?.let { it.isAccessible = true; return it.invoke(this) }
        return type.getDeclaredField(getter).apply { isAccessible = true }.get(this)
    }

    /**
     * Depth-first: the root comes first if it matches, then each child's subtree in child order.
     */
    private fun <T> views(root: View, type: Class<T>): List<T> =
        (if (type.isInstance(root)) listOf(type.cast(root)) else emptyList()) +
            ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList())

    /**
     * setup takes the activity to resumed, and use closes the controller when the body returns,
     * even on an exception.
     */
    private fun run(test: (MainActivity, NavHostFragment) -> Unit) =
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            test(activity, activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
        }

    private inline fun <reified F : Fragment> MainActivity.onAttach(crossinline block: (F) -> Unit) =
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Reified F allows the type check here, and crossinline is needed because block runs
            // inside this object.
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { if (f is F) block(f) }
        }, true)

    private fun shown(host: NavHostFragment): Fragment {
        // Pending navigation is applied before idling, so the fragment returned is the destination
        // just reached.
        host.childFragmentManager.executePendingTransactions()
        idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Fills [adapter] and taps its first row, bound as the list binds it. */
    private fun <A : RecyclerView.Adapter<RecyclerView.ViewHolder>> click(adapter: A, fill: A.() -> Unit) {
        adapter.fill()
        // A FrameLayout stands in as the parent, and row 0's own view type is used so the matching
        // layout is inflated.
        val row = adapter.createViewHolder(android.widget.FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        row.itemView.performClick()
        idle()
    }

    /**
     * Each sheet that attaches is given an admin user before the test opens any of them.
     */
    @Test
    fun aShiftRowOpensItsSheetAndEachSheetRowItsScreen() = run { activity, host ->
        activity.onAttach<ShiftDetailFragment> { it.userSession.setUser(User.Builder().setId("U1").setRole("admin").build()) }
        fun sheet(): ShiftDetailFragment {
            // Selecting the tab again each time returns to the shift list after the previous row
            // navigated away.
            activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.main_nav_on_call
            val onCall = shown(host) as MyOnCallShiftsFragment
            onCall.showOnCalls(ItemsState(listOf(shift)), ItemsState(emptyList<OnCallInfo>()))
            idle()
            // Skips the pager's own internal list and picks the page list that already holds a
            // row.
            val rows = views(onCall.requireView(), RecyclerView::class.java).first { it.parent !is ViewPager2 && it.childCount > 0 }
            rows.getChildAt(0).performClick()
            // Opening the sheet is a child transaction of the list screen; running it here lets
            // the sheet be found at once.
            onCall.childFragmentManager.executePendingTransactions()
            return onCall.childFragmentManager.fragments.filterIsInstance<ShiftDetailFragment>().single()
        }

        val open = sheet()
        assertEquals("Checkout policy", open.binding!!.header.text.toString())
        assertEquals("Ops", open.binding!!.label3.text.toString())
        open.binding!!.row2.performClick()
        val override = shown(host) as OverrideFragment
        // The owner line names the shift's user summary, and the end picker starts at the shift's
        // end.
        assertEquals("Taking on-call from Ann", override.overrideOwnerTextView.text.toString())
        assertEquals(start.plusHours(8).millis, override.endPickerView.calendar!!.timeInMillis)

        sheet().binding!!.row3.performClick()
        val agenda = shown(host) as ScheduleFragment
        assertEquals("S1", agenda.read("getScheduleId"))
        // The agenda opens on the schedule at the shift's start.
        assertEquals(start.millis, (agenda.read("getStartDate") as DateTime).millis)

        sheet().binding!!.row1.performClick()
        val policy = shown(host) as EscalationPolicyFragment
        assertEquals("EP1", policy.read("resourceId"))
    }

    @Test
    fun aScheduleRowOpensItsAgendaAndAPolicyRowItsOnCalls() = run { activity, host ->
        activity.onOptionsItemSelected(RoboMenuItem(R.id.main_menu_schedules))
        // The schedules list lives among the shown screen's child fragments rather than being the
        // destination itself.
        val schedules = shown(host).childFragmentManager.fragments.filterIsInstance<ScheduleFragment2>().first()
        // Submitting a one-row list means the tapped row carries the schedule S1.
        @Suppress("UNCHECKED_CAST")
        click(schedules.binding!!.itemList.adapter as ListAdapter<KeyValue, RecyclerView.ViewHolder>) { submitList(listOf(KeyValue("S1", "Ops"))) }
        assertEquals("S1", (shown(host) as ScheduleFragment).read("getScheduleId"))

        activity.onOptionsItemSelected(RoboMenuItem(R.id.main_menu_escalation_policies))
        val policies = shown(host).childFragmentManager.fragments.filterIsInstance<EscalationPolicyListFragment>().first()
        click(views(policies.requireView(), RecyclerView::class.java).single().adapter as OnCallAdapter) {
            addItems(listOf(EscalationPolicy.Builder().setId("EP1").setName("Checkout policy").build()))
        }
        assertEquals("EP1", (shown(host) as EscalationPolicyFragment).read("resourceId"))
    }

    @Test
    fun aPolicyListDrawsItsLoadingRow() = run { activity, host ->
        activity.onOptionsItemSelected(RoboMenuItem(R.id.main_menu_escalation_policies))
        val policies = shown(host).childFragmentManager.fragments.filterIsInstance<EscalationPolicyListFragment>().first()
        val list = views(policies.requireView(), RecyclerView::class.java).single()
        (list.adapter as OnCallAdapter).apply { addItems(listOf(EscalationPolicy.Builder().setId("EP1").build())); setLoading(true) }
        // With loading turned on after one policy, idling lets the list lay out both rows.
        idle()
        assertEquals(2, list.childCount)
        // The second row holds exactly one progress bar.
        assertEquals(1, views(list.getChildAt(1), android.widget.ProgressBar::class.java).size)
    }

    @Test
    fun theOverrideFormFollowsAPresetDurationAndShowsTheCreateFailure() = run { activity, host ->
        activity.onAttach<OverrideFragment> { it.currentUserManager.setUser(User.Builder().setId("U1").setName("Bo").build()) }
        // Opens the form directly with an eight-hour range, without going through a sheet.
        host.navController.navigate(IncidentDestinations.createDateRange("S1", "Ann", "U2", start, start, start.plusHours(8)))
        val form = shown(host) as OverrideFragment
        form.requireView().findViewById<View>(R.id.override_duration)!!.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        // The first preset is one hour, and the end moves from eight hours after the start to one
        // hour after it.
        assertEquals("1 hour", form.durationTextView.text.toString())
        assertEquals(start.plusHours(1).millis, form.endPickerView.calendar!!.timeInMillis)

        // The menu is rebuilt and the looper idled so the toolbar has its action to trigger.
        activity.invalidateOptionsMenu()
        idle()
        activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(0, 0)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val failure = activity.getString(R.string.snackbar_override_error)
        // The failure can arrive only after real time passes, so up to 100 rounds of a 20 ms sleep
        // plus idling, about two seconds, are allowed before the last check.
        repeat(100) { if (views(activity.window.decorView, TextView::class.java).none { it.text.toString() == failure }) { Thread.sleep(20); idle() } }
        assertTrue(views(activity.window.decorView, TextView::class.java).any { it.text.toString() == failure })
    }
}
