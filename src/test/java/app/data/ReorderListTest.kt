package app.data

import android.app.Application
import app.mapping.DuplicateFilter
import app.mapping.ListItem
import app.mapping.ListSplitter
import app.mapping.SelectedItem
import app.mapping.SelectedItem.Kind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.messages.Message

/**
 * The reorder list's rows: a label before each group, the first group's modes ON and the second's
 * OFF, a mode listed twice kept once, and the split back into the two groups.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReorderListTest {

    @Test
    fun groupsBecomeLabelledRowsAndSplitBack() {
        val rows = DuplicateFilter().map(SelectedItem(listOf(Kind.SECOND, Kind.FIRST), listOf(Kind.FIRST, Kind.THIRD)))
        assertEquals(listOf("label", "SECOND", "FIRST", "label", "THIRD"), rows.map { if (it is ListItem.Label) "label" else it.value })
        assertEquals(listOf(ListItem.Row.Kind.ON, ListItem.Row.Kind.ON, ListItem.Row.Kind.OFF),
            rows.filterIsInstance<ListItem.Row>().map { it.kind })
        assertEquals(SelectedItem(listOf(Kind.SECOND, Kind.FIRST), listOf(Kind.THIRD)), ListSplitter().map(rows))
    }

    @Test
    fun unknownRowValueSplitsToNull() {
        val rows = DuplicateFilter().map(SelectedItem(listOf(Kind.FIRST), emptyList())) +
            ListItem.Row("BOGUS", Message.RawText("x"), ListItem.Row.Kind.OFF)
        assertNull(ListSplitter().map(rows))
    }
}
