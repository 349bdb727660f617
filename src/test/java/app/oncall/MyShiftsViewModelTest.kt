/*
 * Builds the view model with trampoline schedulers, a fixed today supplied through its last
 * argument, and an API provider whose only working member is the proxied API. The session provider
 * answers getUser with the given user. The API proxy accepts only getOnCalls, records each call's
 * arguments and returns whatever answer currently yields, so a test can change the response
 * between loads. Request counts show which navigation steps trigger a load.
 */
package app.oncall

import api.ApiProvider
import app.chain.Session
import app.links.SessionProvider
import app.util.SchedulerProvider
import com.evmelin.api.auth.AuthApi
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.resources.OnCall
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.wrappers.OnCallsWrapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import viewmodel.MyShiftsViewModel

/** The my-shifts screen's week navigation and its loads (MyShiftsViewModel). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyShiftsViewModelTest {

    private val schedulers = object : SchedulerProvider() {
        override fun io(): Scheduler = Schedulers.trampoline()
        override fun mainThread(): Scheduler = Schedulers.trampoline()
    }

    /** Wednesday. */
    private val today = LocalDate(2026, 12, 16)

    /**
     * Argument arrays of each getOnCalls call, in order.
     */
    private val requests = mutableListOf<Array<out Any?>>()

    private var answer: () -> Observable<OnCallsWrapper> = { Observable.just(OnCallsWrapper.Builder().setOnCalls(emptyList()).build()) }

    /**
     * Any method other than getOnCalls fails the check, with the method's own name as the message.
     */
    private val api = Proxy.newProxyInstance(PagerDutyApi::class.java.classLoader, arrayOf(PagerDutyApi::class.java)) { _, method, args ->
        check(method.name == "getOnCalls") { method.name }
        requests.add(args)
        answer()
    } as PagerDutyApi

    private fun viewModel(user: User?): MyShiftsViewModel {
        val provider = object : ApiProvider {
            override val api: PagerDutyApi = this@MyShiftsViewModelTest.api
            override var session: Session? = null
            override val authApi: AuthApi get() = throw UnsupportedOperationException()
            override fun clear() {}
        }
        val sessions = Proxy.newProxyInstance(SessionProvider::class.java.classLoader, arrayOf(SessionProvider::class.java)) { _, method, _ ->
            if (method.name == "getUser") user else throw UnsupportedOperationException(method.name)
        } as SessionProvider
        // The trailing lambda fixes what the view model treats as today.
        return MyShiftsViewModel(provider, sessions, schedulers) { today }
    }

    private fun shift(start: DateTime, end: DateTime) = OnCall.Builder().setStart(start).setEnd(end).build()

    @Test
    fun weeksStartOnMondayAndEachMoveLoadsTheUsersShiftsOfThatWeek() {
        val vm = viewModel(User.Builder().setId("U1").build())
        // Today is a Wednesday, so the week starts two days earlier, on the Monday.
        assertEquals(LocalDate(2026, 12, 14), vm.uiState().value.weekStart)
        assertEquals(today, vm.uiState().value.selectedDate)

        vm.nextWeek()
        assertEquals(LocalDate(2026, 12, 21), vm.uiState().value.weekStart)
        // single shows that construction made no request and that moving one week made exactly
        // one.
        val request = requests.single()
        // The second argument is an array holding just the user's id.
        assertEquals("U1", (request[1] as Array<*>).single())
        // The window runs from the new Monday at the start of the day to seven days later, which
        // is the next Monday.
        assertEquals(LocalDate(2026, 12, 21).toDateTimeAtStartOfDay(), request[4])
        assertEquals(LocalDate(2026, 12, 28).toDateTimeAtStartOfDay(), request[5])

        vm.selectDate(LocalDate(2026, 12, 23))
        // Picking a day in the shown week moves no week and loads nothing.
        assertEquals(1, requests.size)
        vm.selectDate(LocalDate(2027, 1, 6))
        // A day in another week, even across the year end, moves the view to that week's Monday
        // and keeps the chosen day selected.
        assertEquals(LocalDate(2027, 1, 4), vm.uiState().value.weekStart)
        assertEquals(LocalDate(2027, 1, 6), vm.uiState().value.selectedDate)
        vm.selectMonth(YearMonth(2027, 3))
        // That month's first day is a Monday, so the week starts on it.
        assertEquals(LocalDate(2027, 3, 1), vm.uiState().value.weekStart)
        vm.previousWeek()
        assertEquals(LocalDate(2027, 2, 22), vm.uiState().value.weekStart)
        vm.today()
        // today returns to the week that holds the fixed date.
        assertEquals(LocalDate(2026, 12, 14), vm.uiState().value.weekStart)
        // Five loads in all: next week, the other week's day, the month, previous week and today.
        assertEquals(5, requests.size)
    }

    @Test
    fun loadedShiftsAreSplitByDayAndAFailureOrNoUserKeepsThemAndFails() {
        // Runs from Tuesday evening into Wednesday morning, so it belongs to both days.
        val night = shift(DateTime(2026, 12, 15, 22, 0), DateTime(2026, 12, 16, 6, 0))
        val friday = shift(DateTime(2026, 12, 18, 9, 0), DateTime(2026, 12, 18, 17, 0))
        answer = { Observable.just(OnCallsWrapper.Builder().setOnCalls(listOf(night, friday)).build()) }
        val vm = viewModel(User.Builder().setId("U1").build())
        vm.load()
        val state = vm.uiState().value
        assertFalse(state.loading || state.failed)
        assertEquals(listOf(night), state.shiftsOn(LocalDate(2026, 12, 15)))
        // today is the Wednesday on which the night shift ends.
        assertEquals(listOf(night), state.shiftsOn(today))
        assertEquals(listOf(friday), state.shiftsOn(LocalDate(2026, 12, 18)))
        assertTrue(state.shiftsOn(LocalDate(2026, 12, 17)).isEmpty())

        answer = { Observable.error(RuntimeException("offline")) }
        vm.load()
        // A failed load sets failed but keeps the shifts from the previous success.
        assertTrue(vm.uiState().value.failed)
        assertEquals(listOf(night, friday), vm.uiState().value.shifts)

        val signedOut = viewModel(null)
        signedOut.load()
        assertTrue(signedOut.uiState().value.failed)
        // Still two requests, so with no signed-in user the load fails before calling the API.
        assertEquals(2, requests.size)
    }
}
