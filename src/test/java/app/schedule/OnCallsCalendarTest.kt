/*
 * Launches MainActivity, opens the on-call calendar through the toolbar item, and checks what the
 * calendar's view model and the window show. The first two tests replace the default
 * uncaught-exception handler with one that keeps a failure, restore the previous handler in
 * finally, and turn a kept failure into an AssertionError. Waits poll: each round idles the main
 * looper, checks for a kept failure or the awaited state, then sleeps. The last test builds month
 * grids directly with MonthGridBuilder and needs no activity.
 */
package app.schedule

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.booking.BookingState
import app.booking.CalendarViewModel
import app.calendar.DayCell
import app.calendar.MonthGridBuilder
import app.hours.CalendarState
import app.hours.Filter
import app.hours.MonthRange
import com.evmelin.android.AppTestRunner
import com.evmelin.android.R
import com.evmelin.android.feature.flexschedules.view.OnCallsFragment
import com.evmelin.android.feature.main.view.ui.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.time.LocalDate
import java.time.YearMonth

/**
 * MainActivity's toolbar opens the on-call calendar (OnCallsFragment), injected by the app's
 * component; with nobody signed in its first month can't load, so the calendar shows the load
 * error and reports it once as a message.
 */
@RunWith(AppTestRunner::class)
class OnCallsCalendarTest {

    @Test
    fun theToolbarOpensTheInjectedCalendarWhichShowsAFailedLoad() {
        // A coroutine that fails reaches the default handler (Crashlytics' has no handler to hand it
        // on to here and would hide it): keep it and report it.
        var crash: Throwable? = null
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Only the first failure is kept; any later one is dropped.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> if (crash == null) crash = e }
        try {
            // Passed as a lambda so each poll reads the current value of crash, not the null it
            // held at this call.
            openAndCheck { crash }
        } finally {
            // Restored even when the check throws, so later tests get the previous handler back.
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    private fun openAndCheck(crash: () -> Throwable?) {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
            // onOptionsItemSelected must return true for the on-call item, and the nav host's
            // destination then becomes on_calls.
            assertTrue(activity.onOptionsItemSelected(RoboMenuItem(R.id.main_menu_on_calls)))
            assertEquals(R.id.on_calls, host.navController.currentDestination!!.id)
            // Runs the navigation's fragment transaction now, so the calendar is already the
            // primary navigation fragment when it is looked up.
            host.childFragmentManager.executePendingTransactions()
            val calendar = host.childFragmentManager.primaryNavigationFragment as OnCallsFragment
            // A non-null factory shows the injector ran on the calendar.
            assertNotNull(calendar.factory)
            assertTrue(calendar.view is ComposeView)

            // Keyed to the calendar fragment, so this returns the view model already stored there
            // for this class.
            val viewModel = ViewModelProvider(calendar)[CalendarViewModel::class.java]
            // Up to 200 rounds of 50 ms, about ten seconds, waiting for the filter to become
            // ErrorMessage.
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idle()
                crash()?.let { throw AssertionError("a coroutine of the calendar failed", it) }
                if (viewModel.uiState.value.filter is CalendarState.ErrorMessage) break
                Thread.sleep(50)
            }
            assertTrue(viewModel.uiState.value.filter is CalendarState.ErrorMessage)
            // The failure's message is handled once (a snackbar) and then consumed.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                crash()?.let { throw AssertionError("a coroutine of the calendar failed", it) }
                // Searches every TextView under the decor view for the load-error string, the
                // snackbar's text.
                if (texts(activity.window.decorView).contains(activity.getString(R.string.error_failed_to_load_events))) break
                Thread.sleep(50)
            }
            assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.error_failed_to_load_events)))
            // The first list from messages() must hold no ItemResult at this point.
            val pending = runBlocking { viewModel.messages().first() } as List<*>
            assertTrue(pending.none { it is BookingState.ItemResult })
        }
    }

    @Test
    fun goingToTheNextMonthWidensTheTrackedRange() {
        // The day rows' date pattern is a hidden string this build leaves as its key, so mapping a
        // Ready state to rows fails in the content collector: that failure is let pass, any other
        // is kept, and the range is read from the calendar's state itself.
        var crash: Throwable? = null
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Only a failure that is not an IllegalArgumentException is kept.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> if (e !is IllegalArgumentException && crash == null) crash = e }
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
                val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
                controller.get().onOptionsItemSelected(RoboMenuItem(R.id.main_menu_on_calls))
                host.childFragmentManager.executePendingTransactions()
                val viewModel = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[CalendarViewModel::class.java]
                for (i in 0 until 200) {
                    shadowOf(Looper.getMainLooper()).idle()
                    if (viewModel.uiState.value.filter is CalendarState.ErrorMessage) break
                    Thread.sleep(50)
                }
                // eventsState is private; reflection lets the test put a Ready state in directly
                // instead of waiting for a load.
                @Suppress("UNCHECKED_CAST")
                val events = CalendarViewModel::class.java.getDeclaredField("eventsState")
                    .apply { isAccessible = true }.get(viewModel) as MutableStateFlow<Filter>
                // If the shown month is M, the Ready state below marks M loaded and tracks M-1
                // through M+1.
                val month = viewModel.uiState.value.month
                events.value = Filter.Ready(emptyList(), mapOf(month to Filter.Ready.Status.Loaded),
                    MonthRange(month.minusMonths(1), month.plusMonths(1)))
                viewModel.onNextMonth()
                // onNextMonth moves the range's end one month on, giving M-1 through M+2, while
                // the start stays at M-1.
                assertEquals(MonthRange(month.minusMonths(1), month.plusMonths(2)), events.value.range)
                // Checked after the assert, so a kept failure from the content collector still
                // fails the test.
                crash?.let { throw AssertionError("a coroutine of the calendar failed", it) }
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun theMonthGridFlagsTodayAndDimsOnlyEarlierDays() {
        // Today is the 15th of its month.
        val today = LocalDate.of(2024, 3, 15)
        val days = MonthGridBuilder().buildMonth(YearMonth.of(2024, 3), null, today, true)
            .weeks.flatMap { it.items }.filterIsInstance<DayCell.Day>()
        // Exactly one day cell is flagged today, and it is today's date.
        assertEquals(listOf(today), days.filter { it.today }.map { it.date })
        // Only days from the 15th to the 31st are enabled; the 1st to the 14th are not.
        assertEquals((15..31).map { today.withDayOfMonth(it) }, days.filter { it.enabled }.map { it.date })
        // The next month, built with false as its last argument, has no enabled day.
        assertTrue(MonthGridBuilder().buildMonth(YearMonth.of(2024, 4), null, today, false)
            .weeks.flatMap { it.items }.filterIsInstance<DayCell.Day>().none { it.enabled })
    }

    /**
     * Collects the text of every TextView in the tree, depth first in child order.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
