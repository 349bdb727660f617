/*
 * Launches MainActivity under AppTestRunner, adds a SlackWorkspaceFragment with two workspaces and
 * an incident in its arguments, and goes through the pick. A click on the screen's content opens
 * SlackWorkspaceListFragment, and a click on that list's second row must change the screen's
 * footer. The bundle keys come from TextDecoder.decode, so they match whatever keys that call
 * returns.
 */
package app.automation

import android.os.Bundle
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.slack.workspace.SlackWorkspaceFragment
import app.strings.TextDecoder
import app.slack.workspace.SlackWorkspaceListFragment
import com.evmelin.android.AppTestRunner
import com.evmelin.android.feature.main.view.ui.MainActivity
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.SlackWorkspace
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The chat workspace screen, injected in the app's activity with two workspaces: its picker opens
 * with both, and a picked one becomes the screen's workspace.
 */
@RunWith(AppTestRunner::class)
class SlackWorkspacePickerTest {

    @Test
    fun thePickerOpensWithTheWorkspacesHandedToIt() {
        // use closes the activity controller when the block ends, including when an assertion
        // fails.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val screen = SlackWorkspaceFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(TextDecoder.decode("j0wR"), arrayListOf(SlackWorkspace("Ops", "T1", true), SlackWorkspace("Dev", "T2", true)))
                    putSerializable(TextDecoder.decode("j0w7"), IncidentLegacy.Builder().setId("P1").build())
                }
            }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
            // Before any pick, the footer shows the first workspace in the list, Ops.
            assertEquals("Ops", screen.binding!!.footer.text.toString())

            screen.binding!!.content.performClick()
            // The picker is opened through a fragment transaction; running pending transactions
            // and idling the main looper let it be added and its views created before it is looked
            // up by tag.
            activity.supportFragmentManager.executePendingTransactions()
            shadowOf(Looper.getMainLooper()).idle()
            val picker = activity.supportFragmentManager.findFragmentByTag(SlackWorkspaceListFragment.tag) as SlackWorkspaceListFragment
            val rows = picker.binding!!.recyclerView
            assertEquals(2, rows.adapter!!.itemCount)
            // The RecyclerView is measured and laid out by hand so that its rows get view holders,
            // which findViewHolderForAdapterPosition needs in order to return one.
            rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
            // Position 1 is the second workspace, Dev.
            rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Dev", screen.binding!!.footer.text.toString())
        }
    }
}
