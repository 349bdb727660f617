package app.incidents

import api.ApiProvider
import app.chain.Session
import app.data2.IncidentsRepository
import app.incident.ui2.ContentState
import app.incidents.list.CalendarOptions
import app.incidents.list.IncidentListViewModel
import app.util.IncidentSourcesImpl
import app.util.SchedulerProvider
import com.evmelin.api.auth.AuthApi
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.resources.IncidentLegacy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The service incidents sheet (app.incidents2.IncidentListFragment): how its view model folds the repository's page results into
 * the screen state (CalendarOptions: markedDates = the incidents, highlightWeekends = loading, firstDayOfWeek = the total).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServiceIncidentsListTest {

    private val noApi = object : ApiProvider {
        override val api: PagerDutyApi get() = throw UnsupportedOperationException()
        override var session: Session? = null
        override val authApi: AuthApi get() = throw UnsupportedOperationException()
        override fun clear() = Unit
    }

    private fun incident(id: String) = IncidentLegacy.Builder().setId(id).build()

    private val viewModel = IncidentListViewModel(SchedulerProvider(), noApi, IncidentsRepository(noApi, IncidentSourcesImpl()))

    @Test
    fun pagesReplaceTheListUnlessExpandedAndEndLoading() {
        val a = incident("A"); val b = incident("B"); val c = incident("C")
        // A first-page load in flight shows progress while nothing is listed.
        assertTrue(viewModel.reduce(CalendarOptions(highlightWeekends = false), ContentState.Toggle(false)).highlightWeekends)

        val first = viewModel.reduce(CalendarOptions(), ContentState.Summary(listOf(a), false, true, 3))
        assertEquals(listOf(a), first.markedDates)
        assertFalse(first.highlightWeekends)
        assertEquals(3, first.firstDayOfWeek)
        // A next page (expanded) is appended; a fresh first page replaces the list.
        val second = viewModel.reduce(first, ContentState.Summary(listOf(b), true, false, 3))
        assertEquals(listOf(a, b), second.markedDates)
        assertEquals(listOf(c), viewModel.reduce(second, ContentState.Summary(listOf(c), false, false, 1)).markedDates)
    }

    @Test
    fun pollSnapshotsAreDroppedWhenStaleAndFlagChangesOtherwise() {
        val a = incident("A")
        val shown = viewModel.reduce(CalendarOptions(), ContentState.Summary(listOf(a), false, true, 1))
        // Older than the last reset/append request: ignored.
        assertSame(shown, viewModel.reduce(shown, ContentState.Snapshot(listOf(incident("B")), false, true, 1, -1L)))
        // Another total than the one shown only marks the list as changed.
        val changed = viewModel.reduce(shown, ContentState.Snapshot(listOf(a, incident("B")), false, true, 2, 0L))
        assertEquals(listOf(a), changed.markedDates)
        assertTrue(changed.showYear)
    }

    @Test
    fun aPollSnapshotOfTheSameIncidentsRefreshesThem() {
        val shown = viewModel.reduce(CalendarOptions(), ContentState.Summary(listOf(incident("A"), incident("B")), false, true, 2))
        val fresh = listOf(incident("B"), incident("A"))

        val refreshed = viewModel.reduce(shown, ContentState.Snapshot(fresh, false, true, 2, Long.MAX_VALUE))
        assertEquals(fresh, refreshed.markedDates)
        assertFalse(refreshed.showYear)
    }
}
