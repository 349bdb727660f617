/*
 * Checks the incident summary section of ButtonListView. Binding an IncidentSummary builds exactly
 * one button strip of six buttons, in which primary, dismiss and tertiary actions come first and
 * the remaining three carry no click event. A click on the strip's first child reaches its
 * eventObservable. Binding any other ViewState fails with a ClassCastException.
 */
package fragments

import androidx.appcompat.view.ContextThemeWrapper
import com.evmelin.android.R
import com.evmelin.android.ui.widgetlib.ViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.ui.rows.ButtonListView as ButtonStrip

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ButtonListViewTest {

    private val context get() = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun summaryBuildsSixButtonsWhoseFirstThreeSendTheirActions() {
        val section = ButtonListView(context)
        section.bindViewState(IncidentSummary("a", "b", "c", null))

        // single() also asserts that the section holds exactly one component.
        val strip = section.allComponents.single() as ButtonStrip
        assertEquals(
            listOf(ButtonAction.PrimaryAction, ButtonAction.DismissAction, ButtonAction.TertiaryAction, null, null, null),
            strip.buttonDataList.map { it.firstClickEvent }
        )
        val observed = strip.eventObservable.test()
        // Buttons and spacers alternate in the strip: the first child is the first button.
        assertTrue(strip.binding.contentLayout.getChildAt(0).performClick())
        observed.assertValues(ButtonAction.PrimaryAction)
    }

    @Test
    fun anotherStateIsRejected() {
        val section = ButtonListView(context)
        // A bare anonymous ViewState fails the cast to the summary type on bind, so the exception
        // escapes bindViewState.
        assertThrows(ClassCastException::class.java) { section.bindViewState(object : ViewState() {}) }
    }
}
