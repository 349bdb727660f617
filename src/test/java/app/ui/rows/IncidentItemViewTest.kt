/*
 * Sets IncidentItemView's public properties on a fresh themed row and checks, through its binding,
 * which child views show. A non-null priority shows its label in the pill. A null priority, an
 * empty timestamp or a null status text makes the view GONE. A null status colour makes the
 * separator INVISIBLE, so it keeps its space in the layout.
 */
package app.ui.rows

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import app.incident.mapper.ItemDto
import com.evmelin.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IncidentItemViewTest {

    /**
     * The appcompat ContextThemeWrapper over the Robolectric application with AppTheme is enough
     * here; no activity is built.
     */
    private fun row() = IncidentItemView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun priorityShowsItsPillAndNullHidesIt() {
        val row = row()
        // Only the first argument is checked, as the pill's text; the second is passed as null.
        row.priority = ItemDto.IncidentPriorityValue("P1", null)
        assertEquals(View.VISIBLE, row.binding.severityPill.visibility)
        assertEquals("P1", row.binding.severityPill.text.toString())

        row.priority = null
        assertEquals(View.GONE, row.binding.severityPill.visibility)
    }

    @Test
    fun emptyTextsHideTheirViewsAndNullStatusColourHidesTheSeparator() {
        val row = row()
        row.timestampText = "5m"
        assertEquals(View.VISIBLE, row.binding.timeText.visibility)
        row.timestampText = ""
        assertEquals(View.GONE, row.binding.timeText.visibility)

        row.statusText = null
        assertEquals(View.GONE, row.binding.infoText.visibility)

        row.setStatusViewColorRes(null)
        assertEquals(View.INVISIBLE, row.binding.separator.visibility)
    }
}
