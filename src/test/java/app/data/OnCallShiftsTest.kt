/*
 * Drives OnCallRepository.processRequests with one refresh request, a canned OnCallSource page and
 * trampoline schedulers, then inspects the states it emits. The page holds one on-call with no
 * start or end and one shift from 10:00 tomorrow to 02:00 the day after. A stub Session supplies
 * an empty account and no user.
 */
package app.data

import android.app.Application
import app.binding.OnCallRepository
import app.binding.OnCallRequest
import app.binding.OnCallState
import app.incident.actions3.ShiftTimeRange
import app.links.SessionProvider
import app.model8.OnCallRequest as Account
import app.oncalls2.OnCallSource
import app.util.IncidentSources
import calendar.view.StatusColorMapper
import com.evmelin.api.v2.resources.OnCall
import com.evmelin.api.v2.resources.Tag
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.wrappers.OnCallsWrapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The "my on-call shifts" list: a refresh shows loading, then splits the on-calls with no start or
 * end (the top list) from the shifts, fills the time before a later shift with an open gap and cuts
 * a multi-day shift per day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnCallShiftsTest {

    /**
     * Supplies an account from an empty builder and a null user. Every write is a no-op, so
     * nothing the repository saves is kept.
     */
    private class Session : SessionProvider {
        override fun getAccount(): Account = Account.OnCallRequestBuilder().build()
        override fun saveAccount(account: Account) = Unit
        override fun getUser(): User? = null
        override fun setUser(user: User?) = Unit
        override fun setTimeRange(range: ShiftTimeRange) = Unit
        override fun removeAccount(shiftId: String) = Unit
    }

    private val sources = object : IncidentSources {
        override fun getPrimarySource(): Scheduler = Schedulers.trampoline()
        override fun getSecondarySource(): Scheduler = Schedulers.trampoline()
        override fun getTertiarySource(): Scheduler = Schedulers.trampoline()
    }

    /**
     * Every on-call shares one escalation policy and level. Start and end may be null, and null on
     * both makes it a top-list entry.
     */
    private fun onCall(start: DateTime?, end: DateTime?): OnCall = OnCall.Builder()
        .setEscalationPolicy(Tag.Builder().setId("p").setSummary("Policy").build())
        .setEscalationLevel(1)
        .setStart(start)
        .setEnd(end)
        .build()

    @Test
    fun refreshSplitsPermanentOnCallsAndCutsShiftsPerDay() {
        // Starting from tomorrow's midnight keeps the shift wholly in the future, so there is time
        // before it to fill. The shift from 10:00 tomorrow to 02:00 the next day crosses one
        // midnight.
        val tomorrow = DateTime.now().plusDays(1).withTimeAtStartOfDay()
        val shiftStart = tomorrow.plusHours(10)
        val shiftEnd = tomorrow.plusDays(1).plusHours(2)
        val page = OnCallsWrapper.Builder()
            .setOnCalls(listOf(onCall(null, null), onCall(shiftStart, shiftEnd)))
            .setOffset(0).setMore(true).build()
        // Ignores the user, time window and paging arguments, and returns the same page for every
        // call.
        val source = object : OnCallSource {
            override fun fetchOnCalls(userId: String, since: DateTime, until: DateTime, offset: Int, limit: Int): Observable<*> =
                Observable.just(page)
        }
        // colorMapper is set before the first request is processed.
        val repository = OnCallRepository(Session(), source, sources).apply { colorMapper = StatusColorMapper(null) }

        // Waits up to 5000 ms for the loading state and the loaded state.
        val states = repository.processRequests(Observable.just<OnCallRequest>(OnCallRequest.RefreshRequest(true)))
            .test().awaitCount(2, {}, 5000).values()
        assertEquals(OnCallState.LoadingState, states[0])
        val loaded = states[1] as OnCallState.LoadedState
        // The count covers both on-calls from the page, hasMore mirrors setMore(true), and only
        // the on-call with no dates goes to the top list.
        assertEquals(2, loaded.count)
        assertTrue(loaded.hasMore)
        assertEquals(1, loaded.items.size)
        // An open gap up to the shift, then the shift cut at midnight into two days.
        val shifts = loaded.oncalls
        // Three entries: the open gap up to 10:00 tomorrow, 10:00 to midnight, and midnight to
        // 02:00.
        assertEquals(3, shifts.size)
        assertTrue(shifts[0].open)
        assertEquals(shiftStart, shifts[0].end)
        // The first shift part starts at the shift start and the second at midnight of the end
        // day.
        assertEquals(listOf(shiftStart, shiftEnd.withTimeAtStartOfDay()), shifts.drop(1).map { it.start })
        assertEquals(shiftEnd, shifts[2].end)
    }
}
