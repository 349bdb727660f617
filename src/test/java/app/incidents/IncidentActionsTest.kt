/*
 * Checks how incident actions map to action-sheet items under Robolectric. Each item's title is
 * formatted against the application context and compared with the string resources. ClearSummary
 * keeps its summary in a mutable field that outlives a test, so an @After hook resets it to null.
 * The last test creates a row from ActionAdapter inside a Material-themed context and uses an
 * RxJava TestObserver. It checks that binding emits nothing and that a click emits one Unresolved
 * outcome.
 */
package app.incidents

import app.R
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import app.flags.Outcome
import app.incident.actions3.IncidentAction2
import contentbinding.ActionAdapter
import com.evmelin.api.v2.resources.Webhook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * How an incident's actions become the rows of its action sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IncidentActionsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Without this reset, a summary set by one test would change the ClearSummary title another
     * test sees, because test order is not fixed.
     */
    @After
    fun forgetSummary() {
        IncidentAction2.ClearSummary.summary = null
    }

    @Test
    fun reopenBecomesTheReopenRowWithItsIcon() {
        val item = IncidentAction2.toItem(IncidentAction2.Reopen)!!

        assertEquals(R.id.action_reopen, item.id)
        assertEquals(R.drawable.ic_reopen, item.iconRes)
        assertEquals(context.getString(R.string.feature_incident_action_reopen), item.title.format(context))
    }

    @Test
    fun actionsWithoutARowGiveNone() {
        assertNull(IncidentAction2.toItem(IncidentAction2.Acknowledge))
        assertNull(IncidentAction2.toItem(IncidentAction2.Snooze))
    }

    @Test
    fun clearingASummaryShowsTheSummaryWhenThereIsOne() {
        val action = IncidentAction2.ClearSummary
        assertEquals(
            context.getString(R.string.feature_incident_action_clearSummary),
            IncidentAction2.toItem(action)!!.title.format(context)
        )

        // With a summary set, the edit-summary string takes it as its format argument, so the
        // title is the resource text with the summary filled in.
        action.summary = "Disk full"
        assertEquals(
            context.getString(R.string.feature_incident_action_editSummary, "Disk full"),
            IncidentAction2.toItem(action)!!.title.format(context)
        )
    }

    @Test
    fun atMostThreeWebhooksBecomeCustomActionsInOrder() {
        // Five hooks go in and three items come out. The extra ones are dropped, and ids and
        // titles follow the input order.
        val webhooks = (1..5).map { Webhook.Builder().setName("hook $it").build() }

        val items = IncidentAction2.toWebhookItems(webhooks)

        assertEquals(listOf(R.id.custom_action_1, R.id.custom_action_2, R.id.custom_action_3), items.map { it.id })
        assertEquals(listOf("hook 1", "hook 2", "hook 3"), items.map { it.title.format(context) })
        assertEquals(webhooks.take(3), items.map { it.webhook })
    }

    @Test
    fun sheetRowsReportOnlyTheirClicks() {
        val item = IncidentAction2.toItem(IncidentAction2.Reopen)!!
        val adapter = ActionAdapter().apply { setItems(listOf(item)) }
        val outcomes = adapter.clicks().test()
        // Material components need a Material theme to be created, so the row's parent view
        // carries one.
        val themed = ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val holder = adapter.onCreateViewHolder(FrameLayout(themed), 0)

        // Binding the same holder twice and then clicking once must give exactly one outcome, so
        // rebinding adds no second emission.
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 0)
        outcomes.assertNoValues()
        holder.itemView.performClick()
        assertEquals(listOf(Outcome.Unresolved(item)), outcomes.values())
    }
}
