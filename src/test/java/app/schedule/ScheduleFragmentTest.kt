/*
 * Opens ScheduleFragment under Robolectric with a TestApp whose injector open() sets per test,
 * wiring the fragment to a fake EventApi, trampoline schedulers and proxy flags and session. The
 * fake API records each schedule request and always returns two eight-hour shifts, Ann's plain and
 * Bob's overridden, so the agenda lists two rows. open() adds the fragment, idles the looper and
 * measures the view at 1080 by 1920 so the RecyclerView lays out rows that
 * findViewHolderForAdapterPosition can return. The tests then check the recorded request, the
 * rows, and the dialog shown after a tap.
 */
package app.schedule

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.links.EventRelay
import app.links.SessionProvider
import app.network.EventApi
import app.query.ScheduleViewModel
import app.remoteconfig.FeatureFlags
import app.schedule.rx.ScheduleActionMapper
import app.schedule.rx.ScheduleViewModelLogic
import app.util.DateRangeFormatterImpl
import app.util.IncidentSources
import calendar.view.StatusColorMapper
import com.cocosw.bottomsheet.BottomSheet
import com.evmelin.android.navigation.FragmentNavigator
import com.evmelin.android.ui.schedules.CalendarView
import com.evmelin.android.ui.schedules.scheduledetails.ScheduleFragment
import com.evmelin.api.v2.resources.Privilege
import com.evmelin.api.v2.resources.ScheduleEntry
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.wrappers.ScheduleWrapper
import com.jakewharton.rxrelay2.PublishRelay
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import retrofit2.Response

/**
 * A schedule's agenda (ScheduleFragment, injected as the component does): it loads the schedule
 * from its start day and lists the shifts; only a user who passes the schedule's access check can
 * tap a shift, and an overridden shift then offers the override actions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScheduleFragmentTest.TestApp::class)
class ScheduleFragmentTest {

    class TestApp : Application(), HasAndroidInjector {
        /**
         * Replaced by open() before the fragment is added; the default injects nothing.
         */
        var inject: (Any) -> Unit = {}
        override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { inject(it) }
    }

    private val zone = DateTimeZone.forID("Europe/Berlin")
    /**
     * Two days ahead at 09:00 in the zone, so the first shift runs from 09:00 to 17:00 and the
     * second from 17:00 to 01:00.
     */
    private val start = DateTime.now(zone).plusDays(2).withTimeAtStartOfDay().plusHours(9)
    /**
     * Each element holds scheduleId, since, count and timeZone in that order, as the asserts index
     * them.
     */
    private val requests = mutableListOf<List<Any>>()

    /**
     * Id is E plus the name and the user's id U plus the name; both start and end pairs run from
     * from to from plus hours, and a non-null overrideId sets the flag after them.
     */
    private fun entry(name: String, from: DateTime, hours: Int, overrideId: String?) = ScheduleEntry(
        "E$name", "red", User.Builder().setSummary(name).setId("U$name").build(),
        from, from.plusHours(hours), from, from.plusHours(hours), overrideId != null, overrideId, false, false, false
    )

    private val api = object : EventApi {
        override fun createScheduledRequest(scheduleId: String, since: DateTime, count: Int, timeZone: String): Observable<ScheduleWrapper> {
            // Recorded before building the reply, so the test sees the arguments the view model
            // sent.
            requests.add(listOf(scheduleId, since, count, timeZone))
            val builder = ScheduleWrapper.Builder()
                .setScheduleEntryList(listOf(entry("Ann", start, 8, null), entry("Bob", start.plusHours(8), 8, "O1")))
            // A default Privilege is set on every reply; the roles set in open() are what tell the
            // two tap cases apart.
            builder.setPrivilege(Privilege())
            return Observable.just(builder.build())
        }

        // Any override request succeeds.
        override fun createRequest(scheduleId: String, overrideId: String): Observable<Response<*>> =
            Observable.just(Response.success(Unit))
    }

    private val sources = object : IncidentSources {
        // Trampoline runs work on the calling thread, so the Rx chains complete within the
        // fragment's own calls and need no scheduler advanced.
        override fun getPrimarySource() = Schedulers.trampoline()
        override fun getSecondarySource() = Schedulers.trampoline()
        override fun getTertiarySource() = Schedulers.trampoline()
    }

    private fun open(role: String): CalendarView {
        val app = org.robolectric.RuntimeEnvironment.getApplication() as TestApp
        // The role is what differs between the tap cases: limited_user gets no dialog, admin gets
        // the sheet.
        val user = User.Builder().setId("ME").setRole(role).build()
        // The flags proxy answers false to every Boolean method and null otherwise; the session
        // proxy answers only getUser, with this user.
        app.inject = { f ->
            f as ScheduleFragment
            f.viewModelFactory = ScheduleViewModel.Factory(
                ScheduleViewModelLogic(api, DateRangeFormatterImpl(app), sources, StatusColorMapper(app)),
                ScheduleActionMapper(api, sources), PublishRelay.create())
            f.fragmentNavigator = FragmentNavigator(f)
            f.rxBus = EventRelay()
            f.deviceTimeZone = zone
            f.accountAbilitiesProvider = Proxy.newProxyInstance(FeatureFlags::class.java.classLoader, arrayOf(FeatureFlags::class.java)) { _, m, _ ->
                if (m.returnType == Boolean::class.javaPrimitiveType) false else null
            } as FeatureFlags
            f.currentUserManager = Proxy.newProxyInstance(SessionProvider::class.java.classLoader, arrayOf(SessionProvider::class.java)) { _, m, _ ->
                if (m.name == "getUser") user else throw UnsupportedOperationException(m.name)
            } as SessionProvider
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.evmelin.android.R.style.AppTheme)
        // S1 is the schedule id the first test expects in the request.
        val fragment = ScheduleFragment.newInstance("S1", start)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val root = fragment.requireView()
        // An exact 1080 by 1920 measure and layout make the RecyclerView bind its rows, without
        // which findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        // binding is non-null while the view exists, which commitNow and idle have ensured.
        return fragment.binding!!.calendar
    }

    /**
     * single() throws unless exactly one child of the calendar is a RecyclerView.
     */
    private fun agenda(calendar: CalendarView): RecyclerView = (0 until calendar.childCount)
        .map { calendar.getChildAt(it) }.filterIsInstance<RecyclerView>().single()

    @Test
    fun loadsTheScheduleFromItsStartDayAndListsItsShifts() {
        val calendar = open("user")

        // single() fails if opening made no request or more than one.
        val request = requests.single()
        assertEquals("S1", request[0])
        // since is the start of start's day, not start's 09:00.
        assertTrue((request[1] as DateTime).isEqual(start.withTimeAtStartOfDay()))
        assertEquals("Europe/Berlin", request[3])
        val rows = agenda(calendar)
        // Two rows, one per shift the fake API returns.
        assertEquals(2, rows.adapter!!.itemCount)
        val firstRow = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(texts(firstRow).contains("Ann"))
        // weeksAhead must equal the whole weeks between this week's Monday and the Monday of
        // start's week; with start two days away that is 0 or 1.
        assertEquals(0, calendar.weeksAhead - org.joda.time.Weeks.weeksBetween(
            DateTime.now().withTimeAtStartOfDay().withDayOfWeek(1), start.withTimeAtStartOfDay().withDayOfWeek(1)).weeks)
    }

    @Test
    fun onlyAUserWhoPassesTheAccessCheckCanTapAShiftAndAnOverriddenOneOffersTheOverrideActions() {
        val responder = agenda(open("limited_user"))
        // Row 1 is Bob's overridden shift.
        responder.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // For limited_user the tap shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog())

        val admin = agenda(open("admin"))
        admin.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        // For admin the same tap shows a BottomSheet, which is still showing.
        assertTrue(sheet is BottomSheet && sheet.isShowing)
    }

    /**
     * Collects the text of every TextView in the tree, depth first in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
