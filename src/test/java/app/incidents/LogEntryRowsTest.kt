/*
 * Builds LogEntryAdapter rows the way a RecyclerView would and inspects the bound views. It then
 * checks IncidentActionItem's title fallback and ActionDetailsMapper's result for a disabled
 * runner and for no runner. Rows are told apart by the tags on their action button: a button type
 * and the row position.
 */
package app.incidents

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.evmelin.android.R
import com.evmelin.android.ui.common.models.IncidentActionItem
import com.evmelin.android.ui.incidentdetails.LogEntryAdapter
import com.evmelin.android.ui.incidentdetails.automationactions.details.ActionDetailsMapper
import com.evmelin.api.v2.resources.automationaction.AutomationAction
import com.evmelin.api.v2.resources.automationaction.Runner
import com.evmelin.api.v2.resources.automationaction.datareference.ActionDataReference
import com.evmelin.api.v2.resources.logentries.contexts.LogEntryContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rows of an action log entry's screen (LogEntryFragment's adapter: links become action rows
 * whose button carries the click type and position the fragment reads) and the runner rules of
 * the automation action details (ActionDetailsMapper).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LogEntryRowsTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Creates a holder for the item's view type inside a throwaway parent and binds it, so each
     * row is checked as the list would show it.
     */
    private fun bindRow(adapter: LogEntryAdapter, position: Int): View {
        val parent = FrameLayout(context)
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun linkContextsBecomeActionRowsAndTheChannelGetsItsOwnButton() {
        val adapter = LogEntryAdapter(context, null, null, null)
        // Of the three contexts, only the two non-null ones become rows. Of the two channels, only
        // the non-null one does, which gives 3 items.
        adapter.addContexts(
            listOf(
                LogEntryContext.Builder().setHref("https://example.test/run").setText("Runbook").build(),
                LogEntryContext.Builder().setText("plain note").build(),
                null
            )
        )
        adapter.addChannel(mapOf("type" to "api"))
        adapter.addChannel(null)

        assertEquals(3, adapter.itemCount)
        val link = adapter.getItem(0) as IncidentActionItem
        assertEquals("https://example.test/run", link.url)

        // The link row shows its button, tagged with type 2010 and position 0.
        val linkButton = bindRow(adapter, 0).findViewById<Button>(R.id.log_entry_action_button)!!
        assertEquals(View.VISIBLE, linkButton.visibility)
        assertEquals(2010, linkButton.getTag(R.id.incident_action_button_type))
        assertEquals(0, linkButton.getTag(R.id.incident_action_position))

        // A context without an href becomes a plain row: its text is the title and the button is
        // hidden.
        val textRow = bindRow(adapter, 1)
        assertEquals("plain note", textRow.findViewById<TextView>(R.id.log_entry_title)!!.text.toString())
        assertEquals(View.GONE, textRow.findViewById<Button>(R.id.log_entry_action_button)!!.visibility)

        // The channel row's button carries type 2011, which differs from the link row's.
        val channelButton = bindRow(adapter, 2).findViewById<Button>(R.id.log_entry_action_button)!!
        assertEquals(2011, channelButton.getTag(R.id.incident_action_button_type))
    }

    @Test
    fun aLinkWithoutTextShowsItsAddress() {
        // An empty title falls back to the address, and a non-empty title is kept.
        assertEquals("https://example.test", IncidentActionItem("", "https://example.test").title)
        assertEquals("Open me", IncidentActionItem("Open me", "https://example.test").title)
    }

    @Test
    fun anUnavailableRunnerIsAnErrorAndNoRunnerHidesTheCard() {
        val reference = ActionDataReference()
        // A runner in the disabled state gives no confirmation, no dismissal and no actions. Its
        // error has the runner's name as subtitle and its state as message, and its target has the
        // inactive icon.
        val stopped = ActionDetailsMapper(
            ActionDetailsMapper.Input(reference, AutomationAction.ActionType.SCRIPT, Runner("edge-1", "disabled", null))
        )
        assertFalse(stopped.confirmed())
        assertFalse(stopped.dismissed())
        assertTrue(stopped.actions().isEmpty())
        assertEquals("edge-1", stopped.error()!!.subtitle)
        assertEquals("disabled", stopped.error()!!.message)
        assertEquals(R.drawable.bolt_grey_inactive, stopped.target(context.resources)!!.iconRes)

        // Without a runner, the card is dismissed and has neither a target nor an error.
        val none = ActionDetailsMapper(ActionDetailsMapper.Input(reference, AutomationAction.ActionType.AUTOMATED_JOB, null))
        assertTrue(none.dismissed())
        assertNull(none.target(context.resources))
        assertNull(none.error())
    }
}
