/*
 * Robolectric tests on the incident list and summary screens, built on a context with the
 * AppCompat light theme. Each screen takes a callback for its view events, which a test either
 * ignores or records into a list. A test renders or binds a state, then checks visibleComponents,
 * the list component's rows or the summary item's click event.
 */
package app.incidents

import androidx.appcompat.view.ContextThemeWrapper
import app.incident.mapper.ItemDto
import app.incident.screens.IncidentListAction
import app.incident.screens.IncidentListScreen
import app.incident.screens.IncidentListState
import app.incident.screens.IncidentSummaryAction
import app.incident.screens.IncidentSummaryScreen
import app.incident.screens.IncidentSummaryState
import app.status2.LabeledValue
import app.ui.rows.IncidentItemView
import com.evmelin.android.R
import com.evmelin.android.ui.widgetlib.ViewEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ui.messages.Message

/**
 * The active-incidents card (app.incident.screens.IncidentListScreen): which rows it shows for a
 * state, and what a tapped incident row reports.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IncidentScreensTest {

    /**
     * A getter, so each read wraps the application in a new themed context.
     */
    private val context get() = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)

    /**
     * Only id and number vary; a null number selects the unnumbered label when a row is tapped.
     */
    private fun incident(id: String, number: Int?) = ItemDto.Incident(
        id = id,
        number = number,
        description = "Disk full",
        time = null,
        priority = ItemDto.IncidentPriorityValue("P1", null),
        incidentType = null,
        status = ItemDto.Status(textRes = null, colorRes = null),
        responders = emptyList(),
        coordinatedResponseRes = null,
    )

    @Test
    fun aZeroCountShowsTheEmptyStateEvenWithItems() {
        val screen = IncidentListScreen(context) {}
        // Count 0 with one item: the empty state is chosen by count, not by the item list, and
        // count 2 brings the list back.
        val state = IncidentListState(label = null, count = 0, items = listOf(incident("Q1", 7)))

        assertEquals(
            listOf(screen.titleComponent, screen.emptyStateComponent, screen.footerComponent),
            screen.visibleComponents(state)
        )
        assertEquals(
            listOf(screen.titleComponent, screen.listComponent, screen.footerComponent),
            screen.visibleComponents(state.copy(count = 2))
        )
    }

    @Test
    fun aTappedRowReportsItsIncidentWithTheNumberedLabel() {
        val events = mutableListOf<ViewEvent>()
        val screen = IncidentListScreen(context) { events += it }
        // Two rows: Q1 numbered 7 and Q2 with no number.
        screen.render(IncidentListState(label = null, count = 2, items = listOf(incident("Q1", 7), incident("Q2", null))))

        val rows = screen.listComponent.components.map { it as IncidentItemView }
        assertEquals(2, rows.size)
        rows[0].performClick()
        rows[1].performClick()

        // Q1's label formats its number 7, and Q2 falls back to the other label string; the events
        // arrive in click order.
        assertEquals(
            listOf(
                IncidentListAction.IncidentClickAction("Q1", context.getString(R.string.mission_directory_active_incidents_incident_number_label, 7)),
                IncidentListAction.IncidentClickAction("Q2", context.getString(R.string.mission_directory_active_incidents_scteate_incident_label)),
            ),
            events
        )
    }

    @Test
    fun theSummaryCardReportsItsIdWithItsLabel() {
        val screen = IncidentSummaryScreen(context) {}
        // The click event carries the id S1 and the label Checkout, and the first value 2 does not
        // appear in it.
        screen.bindSummary(IncidentSummaryState(LabeledValue(2, "Checkout", "S1"), Message.RawText("")))

        assertEquals(IncidentSummaryAction.SummaryClickAction("S1", "Checkout"), screen.listItemComponent.clickEvent)
    }
}
