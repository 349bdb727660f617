/*
 * Checks how IncidentsSummaryWidget turns IncidentCounts into rows: which components componentsFor
 * returns, the badge each row shows, and which rows carry a click event. Each test builds the
 * widget on a Material light theme wrapper and calls render with a pair of counts before it reads
 * any component. The second test passes a listener and checks which taps reach it.
 */
package app.automation

import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IncidentsSummaryWidgetTest {

    /**
     * Wraps the Robolectric application in the Material light theme for the widget's views; the
     * second argument is the listener, which the second test supplies as a lambda and this helper
     * leaves null.
     */
    private fun widget() = IncidentsSummaryWidget(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light),
        null
    )

    @Test
    fun rowsAreTappableOnlyWithIncidentsAndThePastRowNeedsACount() {
        val widget = widget()
        widget.render(IncidentCounts(triggeredCount = 0, pastCount = null))
        // With no triggered alerts and a null past count, componentsFor gives only the title and
        // the triggered row, and the past row is left out.
        assertEquals(listOf(widget.titleComponent, widget.triggeredAlertsComponent), widget.componentsFor(IncidentCounts(0, null)))
        assertNull(widget.triggeredAlertsComponent.clickEvent)
        assertFalse(widget.triggeredAlertsComponent.badgeActive)

        widget.render(IncidentCounts(triggeredCount = 3, pastCount = 2))
        // With counts 3 and 2, all three rows are listed: title, triggered and past.
        assertEquals(3, widget.componentsFor(IncidentCounts(3, 2)).size)
        assertEquals(IncidentsSummaryEvent.Triggered, widget.triggeredAlertsComponent.clickEvent)
        assertEquals("3", widget.triggeredAlertsComponent.badge)
        assertEquals(IncidentsSummaryEvent.Past, widget.pastIncidentsComponent.clickEvent)
        assertTrue(widget.pastIncidentsComponent.badgeActive)

        // A past count of zero shows the row but leaves it inert.
        widget.render(IncidentCounts(triggeredCount = 3, pastCount = 0))
        assertEquals("0", widget.pastIncidentsComponent.badge)
        assertNull(widget.pastIncidentsComponent.clickEvent)
        // Both the click event and the button resource are null on this row, not just the click
        // event.
        assertNull(widget.pastIncidentsComponent.buttonRes)
    }

    @Test
    fun tappingARowHandsItsEventToTheListener() {
        val events = mutableListOf<Any>()
        // The trailing lambda is the listener; it records each event it is handed, in order.
        val widget = IncidentsSummaryWidget(
            ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        ) { events.add(it) }
        widget.render(IncidentCounts(triggeredCount = 1, pastCount = 1))
        widget.triggeredAlertsComponent.performClick()
        // The past row with a zero count is inert: a tap hands nothing on.
        widget.render(IncidentCounts(triggeredCount = 1, pastCount = 0))
        widget.pastIncidentsComponent.performClick()
        // The list holds exactly one entry, so the click on the past row after the second render
        // produced no event.
        assertEquals(listOf<Any>(IncidentsSummaryEvent.Triggered), events)
    }
}
