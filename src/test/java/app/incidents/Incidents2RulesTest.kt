/*
 * Checks two mappings that need no network. PeriodSummaryMapper turns one Settings2 into a summary
 * whose rows, selection and title follow the settings' fields. RelatedIncidentsViewModel.reduce
 * folds a load event into the related-incidents state. A last test runs RelatedIncidentsRepository
 * with no incident id against an API proxy that fails on any call, and expects two events rather
 * than an exception.
 */
package app.incidents

import api.ApiProvider
import app.chain.Session
import app.incidents5.IncidentsEvent
import app.incidents5.IncidentsViewState
import app.incidents5.RelatedIncidentsRepository
import app.incidents5.RelatedIncidentsViewModel
import app.model.Settings2
import app.util.SchedulerProvider
import com.evmelin.api.auth.AuthApi
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.wrappers.IncidentsWrapper
import app.summary.PeriodSummary.SummaryItem.ItemKind
import app.summary.PeriodSummaryMapper
import com.evmelin.android.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * How a period's settings become the incident summary card's rows, and how the related-incidents
 * sheet's state follows its load events.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class Incidents2RulesTest {

    private val start = DateTime(2024, 1, 1, 0, 0)
    private val end = DateTime(2024, 1, 8, 0, 0)

    /**
     * Only step and enabled vary. Every other field is fixed so the tests can read its value back
     * from the rows.
     */
    private fun settings(step: Int, enabled: Boolean = false) = Settings2(
        minValue = 300, maxValue = 7200, step = step, start = start, end = end,
        minCount = -60, maxCount = null, limit = 2,
        createdAt = start, updatedAt = end, title = "UTC", enabled = enabled,
    )

    @Test
    fun rowsAreCountThenBothDurationsWithTheirChanges() {
        // With step 4, the first row is the count, with step as its value and limit 2 as its
        // change. Then comes one duration row per bound: minValue 300 with change minCount -60,
        // and maxValue 7200 with the null maxCount.
        val summary = PeriodSummaryMapper().map(settings(step = 4))

        assertEquals(listOf(ItemKind.COUNT, ItemKind.DURATION, ItemKind.DURATION), summary.items.map { it.kind })
        assertEquals(listOf(4, 300, 7200), summary.items.map { it.value })
        assertEquals(listOf(2, -60, null), summary.items.map { it.delta })
        assertEquals(listOf(R.string.period_steps, R.string.period_low, R.string.period_high), summary.items.map { it.titleRes })
        assertEquals(start, summary.start)
        assertEquals(end, summary.end)
    }

    @Test
    fun aZeroCountIsEmptyAndNotSelected() {
        // Step 0 makes the count row empty and the summary unselected; step 1 is enough for the
        // opposite.
        val none = PeriodSummaryMapper().map(settings(step = 0))
        val some = PeriodSummaryMapper().map(settings(step = 1))

        assertTrue(none.items.first().empty)
        assertFalse(none.selected)
        assertFalse(some.items.first().empty)
        assertTrue(some.selected)
        // Only the count row can be empty.
        assertFalse(none.items.drop(1).any { it.empty })
    }

    @Test
    fun theTitleFollowsWhetherTheSummaryIsOn() {
        // Only enabled differs between the two calls, and it alone picks the turned-on or
        // turned-off title.
        assertEquals(R.string.scheduled_turned_on, PeriodSummaryMapper().map(settings(1, enabled = true)).title)
        assertEquals(R.string.scheduled_turned_off, PeriodSummaryMapper().map(settings(1, enabled = false)).title)
    }

    /** No call reaches the API in these tests; the view model only needs an ApiProvider. */
    private val noApi = object : ApiProvider {
        override val api: PagerDutyApi get() = throw UnsupportedOperationException()
        override var session: Session? = null
        override val authApi: AuthApi get() = throw UnsupportedOperationException()
        override fun clear() = Unit
    }

    @Test
    fun relatedIncidentsLoadingEndsWithALoadOrAFailureAndKeepsTheList() {
        // Neither the schedulers nor the API run here, because reduce is called directly with a
        // state and an event.
        val schedulers = SchedulerProvider()
        val viewModel = RelatedIncidentsViewModel(schedulers, noApi, RelatedIncidentsRepository(noApi, schedulers))
        val incident = IncidentLegacy.Builder().setId("P1").build()
        val loading = IncidentsViewState(true, emptyList())

        // A loaded wrapper with one incident ends loading and replaces the empty list with that
        // incident.
        val loaded = viewModel.reduce(loading, IncidentsEvent.IncidentsLoaded(IncidentsWrapper.Builder().setIncidents(listOf(incident)).build()))
        assertEquals(IncidentsViewState(false, listOf(incident)), loaded)
        // A failed reload ends loading and keeps what was shown.
        assertEquals(IncidentsViewState(false, listOf(incident)), viewModel.reduce(loaded.copy(loading = true), IncidentsEvent.Refresh))
        // Before the first poll tick a (re)load shows progress.
        assertTrue(viewModel.reduce(loaded, IncidentsEvent.Retry).loading)
    }

    @Test
    fun aPollBeforeAnyIncidentWasLoadedEndsAsAFailedLoadInsteadOfThrowing() {
        // An API that is there but must not be called: the id is missing.
        val unusedApi = java.lang.reflect.Proxy.newProxyInstance(PagerDutyApi::class.java.classLoader, arrayOf(PagerDutyApi::class.java)) { _, _, _ ->
            throw AssertionError("no call without an incident id")
        } as PagerDutyApi
        val repository = RelatedIncidentsRepository(object : ApiProvider {
            override val api: PagerDutyApi get() = unusedApi
            override var session: Session? = null
            override val authApi: AuthApi get() = throw UnsupportedOperationException()
            override fun clear() = Unit
        }, SchedulerProvider())

        // With a null id, the API proxy would fail on any call. toList gathers every event and
        // blockingGet waits for completion, so an error in the stream would fail the test here.
        val events = repository.loadRelatedIncidents(null).toList().blockingGet()
        assertEquals(listOf(IncidentsEvent.Retry, IncidentsEvent.Refresh), events)
    }
}
