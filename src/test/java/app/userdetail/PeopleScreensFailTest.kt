/*
 * Starts the full MainActivity under AppTestRunner, opens screens through its nav host's
 * FragmentNavigator, and waits for each screen's failure feedback. awaitToast resets recorded
 * toasts and runs an action. It then polls up to 100 times, sleeping 20 ms and idling the main
 * looper each time, until a toast appears, and finally checks the latest toast's text.
 * removeFirstRow binds and clicks the first row of a list, then confirms the dialog that appears.
 * The load-failure test polls the whole view tree for snackbar messages in the same way.
 */
package app.userdetail

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evmelin.android.AppTestRunner
import com.evmelin.android.R
import com.evmelin.android.feature.main.view.ui.MainActivity
import com.evmelin.android.navigation.FragmentNavigator
import com.evmelin.android.ui.user.EditContactMethodsFragment
import com.evmelin.android.ui.user.EditNotificationRulesFragment
import com.evmelin.android.ui.user.EditScheduleColorFragment
import com.evmelin.android.ui.user.UserFragment
import com.evmelin.api.v2.resources.EmailContactMethod
import com.evmelin.api.v2.resources.NotificationRule
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.User
import com.google.android.material.snackbar.SnackbarContentLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Nobody is signed in, so the API lookup fails: the user screen shows its load error, and each
 * editor the user screen opens (contact methods, notification rules, schedule colour) shows its
 * "could not be saved" message for an add, a remove and a save, without crashing.
 */
@RunWith(AppTestRunner::class)
class PeopleScreensFailTest {

    /**
     * A single contact method and a single high-urgency rule, so both the contact list and the
     * high-urgency rule list have a first row to remove.
     */
    private val work = EmailContactMethod.Builder().setId("C1").setLabel("Work").setAddress("ann@work.example").build()
    private val user = User.Builder().setId("U1").setName("Ann").setColor("red").setContactMethods(listOf(work))
        .setNotificationRules(listOf(NotificationRule.Builder().setId("R1").setUrgency("high").setContactMethod(work).build()))
        .build()

    /**
     * Five rounds of advancing the main looper clock by 20 ms, 100 ms in all, so that posts
     * delayed by up to that much get to run.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }

    /** Opens [screen] from the shown screen as the user screen opens its editors (FragmentNavigator). */
    private fun MainActivity.open(screen: Fragment): View {
        // The cast throws if fragment_container holds anything other than a NavHostFragment.
        val host = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val from = host.childFragmentManager.primaryNavigationFragment!!
        // Replaces the current primary screen with `screen`, passing an empty title and "editor".
        FragmentNavigator(from).replaceWithTitle(from, screen, "", "editor")
        // executePendingTransactions commits the replace now, and idle() lets the following
        // callbacks run. After that, primaryNavigationFragment is the new screen.
        host.childFragmentManager.executePendingTransactions()
        idle()
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    private fun awaitToast(action: () -> Unit) {
        ShadowToast.reset()
        action()
        // The real sleep gives background threads time to finish between looper runs. If no toast
        // ever shows, getTextOfLatestToast yields null and the assertion fails.
        repeat(100) { if (ShadowToast.shownToastCount() == 0) { Thread.sleep(20); idle() } }
        assertEquals("The change could not be saved", ShadowToast.getTextOfLatestToast())
    }

    private fun removeFirstRow(list: RecyclerView) = awaitToast {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binds a view-type-0 holder at position 0 and clicks its item view. The next line presses
        // the positive button of the latest dialog shown.
        adapter.createViewHolder(list, 0).also { adapter.onBindViewHolder(it, 0) }.itemView.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun eachEditorsAddRemoveAndSaveShowTheSaveFailure() {
        // `use` closes the controller when the block ends.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Each action waits for a toast of its own, because awaitToast clears earlier toasts
            // before acting.
            var editor = activity.open(EditContactMethodsFragment.newInstance(user))
            editor.findViewById<EditText>(R.id.contact_method_address)!!.setText("bo@example.com")
            awaitToast { editor.findViewById<Button>(R.id.contact_method_add)!!.performClick() }
            removeFirstRow(editor.findViewById(R.id.contact_methods_list)!!)

            // HIGH matches the user's only rule, so this list has a row for removeFirstRow.
            editor = activity.open(EditNotificationRulesFragment.newInstance(user, Urgency.HIGH, false))
            awaitToast { editor.findViewById<Button>(R.id.notification_rule_add)!!.performClick() }
            removeFirstRow(editor.findViewById(R.id.notification_rules_list)!!)

            // The colour editor is checked for save only.
            editor = activity.open(EditScheduleColorFragment.newInstance(user))
            awaitToast { editor.findViewById<Button>(R.id.schedule_color_save)!!.performClick() }
        }
    }

    @Test
    fun theUserScreenShowsItsLoadFailure() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            activity.open(UserFragment.newInstance("U1"))
            // Collects the message text of every SnackbarContentLayout in the tree, visiting
            // children depth first; any view that is not a ViewGroup contributes only itself.
            fun snackbars(view: View): List<String> = (view as? ViewGroup)?.let { group ->
                (0 until group.childCount).flatMap { snackbars(group.getChildAt(it)) }
            }.orEmpty() + listOfNotNull((view as? SnackbarContentLayout)?.messageView?.text?.toString())
            // Polls the same way awaitToast does, since the error snackbar may appear only after
            // background work ends.
            repeat(100) { if (snackbars(activity.window.decorView).isEmpty()) { Thread.sleep(20); idle() } }
            // Exactly one message is expected, so a second snackbar also fails the test.
            assertEquals(listOf("Could not load. Please try again."), snackbars(activity.window.decorView))
        }
    }
}
