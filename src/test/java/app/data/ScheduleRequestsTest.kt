/*
 * Drives ScheduleViewModel.mapRequest with stub APIs and trampoline schedulers, so every Rx step
 * runs at once on the test thread. The map helper collects each Mutation the view model hands to
 * its callback into a list. The tests then compare that list across combinations of Request and
 * ListingCriteria. A separate test pushes PlainEntry mutations through ScheduleActionMapper with
 * an API that answers from a queue, to show that one failed call does not end the stream.
 */
package app.data

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.network.EventApi
import app.query.Event
import app.progress.Subscription2
import app.query.ListingCriteria
import app.query.Mutation
import app.query.Request
import app.query.ScheduleViewModel
import app.schedule.rx.ScheduleActionMapper
import app.schedule.rx.ScheduleViewModelLogic
import app.util.DateRangeFormatterImpl
import app.util.IncidentSources
import calendar.view.StatusColorMapper
import com.evmelin.api.v2.wrappers.ScheduleWrapper
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

/**
 * How the schedule screen turns a request into an override: a plain window, a pinned window that
 * starts at the first shift's date, a pinned window dropped while the state blocks pins or the first
 * shift is both trial and refundable, and a range.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleRequestsTest {

    /**
     * Both calls return empty observables. The mapping tests only look at what mapRequest passes
     * to its callback.
     */
    private val api = object : EventApi {
        override fun createScheduledRequest(scheduleId: String, since: DateTime, count: Int, timeZone: String): Observable<ScheduleWrapper> =
            Observable.empty()
        override fun createRequest(scheduleId: String, overrideId: String): Observable<Response<*>> = Observable.empty()
    }
    /**
     * A trampoline scheduler runs queued work right away on the calling thread. So every emission
     * has happened by the time an assertion runs.
     */
    private val sources = object : IncidentSources {
        override fun getPrimarySource(): Scheduler = Schedulers.trampoline()
        override fun getSecondarySource(): Scheduler = Schedulers.trampoline()
        override fun getTertiarySource(): Scheduler = Schedulers.trampoline()
    }
    private val viewModel = ScheduleViewModel(
        ScheduleViewModelLogic(api, DateRangeFormatterImpl(RuntimeEnvironment.getApplication()), sources, StatusColorMapper(null)),
        ScheduleActionMapper(api, sources),
        PublishRelay.create(),
    )

    /**
     * start is the request's own time. shiftDate is a later time, given to each shift as its
     * second time argument, and a kept pinned window is expected to move to it.
     */
    private val start = DateTime(2024, 1, 2, 10, 0)
    private val shiftDate = DateTime(2024, 1, 5, 9, 0)

    /**
     * Builds a shift whose trial and refundable flags decide, in these tests, whether a pinned
     * window is kept. The other arguments are fixed nulls, times and a label.
     */
    private fun shift(trial: Boolean, refundable: Boolean) = Subscription2(
        null, null, null, start, shiftDate, start, start, "label", trial = trial, refundable = refundable,
    )

    /**
     * mapRequest reports through a callback. This helper gathers every Mutation in emission order,
     * so an empty list means the request was dropped.
     */
    private fun map(request: Request, state: ListingCriteria): List<Mutation> =
        mutableListOf<Mutation>().also { out -> viewModel.mapRequest(request, state) { out += it } }

    @Test
    fun windowsAndRanges() {
        val plain = Request.Window2("t", start, null, "n")
        assertEquals(listOf(Mutation.ScheduledEntry("t", start, null, "n")), map(plain, ListingCriteria(includeDeleted = true)))

        val pinned = plain.copy(pinned = true)
        // The only shift is refundable but not trial. The pinned window becomes an OpenEntry at
        // shiftDate, not a ScheduledEntry at start.
        assertEquals(listOf(Mutation.OpenEntry("t", shiftDate, "n")), map(pinned, ListingCriteria(items = listOf(shift(false, true)))))
        // Without shifts a pinned window keeps its own times.
        assertEquals(listOf(Mutation.ScheduledEntry("t", start, null, "n")), map(pinned, ListingCriteria(items = emptyList())))

        assertEquals(listOf(Mutation.PlainEntry("a", "b")), map(Request.Range("a", "b"), ListingCriteria()))
    }

    @Test
    fun pinnedWindowsThatAreDropped() {
        val pinned = Request.Window2("t", start, null, "n", pinned = true)
        // includeDeleted does not stop a plain window (see windowsAndRanges) but drops a pinned
        // one. sortAscending drops it too, and so does a first shift that is both trial and
        // refundable.
        assertEquals(emptyList<Mutation>(), map(pinned, ListingCriteria(includeDeleted = true)))
        assertEquals(emptyList<Mutation>(), map(pinned, ListingCriteria(sortAscending = true)))
        assertEquals(emptyList<Mutation>(), map(pinned, ListingCriteria(items = listOf(shift(true, true)))))
    }

    @Test
    fun aFailedRangeRequestLeavesLaterOnesWorking() {
        // Responses are handed out in call order by removeFirst: the first createRequest fails
        // with IOException and the second succeeds.
        val results = ArrayDeque(listOf<Observable<Response<*>>>(
            Observable.error(IOException("offline")), Observable.just(Response.success(Unit))))
        val flaky = object : EventApi {
            override fun createScheduledRequest(scheduleId: String, since: DateTime, count: Int, timeZone: String): Observable<ScheduleWrapper> =
                Observable.empty()
            override fun createRequest(scheduleId: String, overrideId: String): Observable<Response<*>> = results.removeFirst()
        }
        val actions = PublishRelay.create<Mutation>()
        // test() subscribes before any action is pushed. A PublishRelay does not replay earlier
        // values, so actions pushed before subscribing would be missed.
        val events = ScheduleActionMapper(flaky, sources).transform(actions).test()

        actions.accept(Mutation.PlainEntry("S1", "O1"))
        actions.accept(Mutation.PlainEntry("S1", "O2"))

        events.assertNoErrors()
        // assertValue requires exactly one value. The offline request adds neither an event nor an
        // error, and the stream stays open for the second request.
        events.assertValue(Event.Reset)
    }
}
