/*
 * Runs NotificationTestViewModel under Robolectric, with the io scheduler swapped for a
 * TestScheduler and main-thread work run at once, so the test notification's timeout fires only
 * when a case advances virtual time. Each case builds a view model over one preferences file, a
 * signed-in user and a repository that records each send instead of calling the API. It then feeds
 * the view model actions through a bound PublishSubject and checks the last DisplayOptions it
 * emitted. The cases cover notifications switched off, a timeout set against a stop, and a run
 * started twice.
 */
package app.users2

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import api.ApiProvider
import app.incident.actions3.PrefKey
import app.links.AccountRepository
import app.notifications.NotificationsChecker
import app.provider.PlayServicesAvailability
import app.settings3.DisplayOptions
import app.strings.TextDecoder
import app.util.SchedulerProvider
import com.evmelin.android.R
import com.evmelin.android.ui.settings.troubleshooting.NotificationTestViewModel
import com.evmelin.android.ui.settings.troubleshooting.TestNotificationRepository
import com.evmelin.android.ui.settings.troubleshooting.TroubleshootingAction
import com.evmelin.android.ui.settings.troubleshooting.TroubleshootingState
import com.evmelin.api.v2.resources.User
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The troubleshooting checks (NotificationTestViewModel): each check's result lands on its row of
 * the screen's state, the retry/help buttons follow the failures, and the test notification gives
 * up after its timeout unless stopped first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TroubleshootingChecksTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The view model and the account repository share this private preferences file, and the
     * timeout cases write their endpoint and token into it before building the view model.
     */
    private val prefs = context.getSharedPreferences("troubleshooting-test", Context.MODE_PRIVATE)
    /**
     * Virtual-time scheduler returned by io(): work scheduled on it runs only when a case calls
     * advanceTimeBy, which lets the timeout be moved on by exact seconds.
     */
    private val io = TestScheduler()
    private val schedulers = object : SchedulerProvider() {
        override fun io(): Scheduler = io
        // Trampoline runs main-thread work at once on the calling thread, so each state is already
        // in the collected list when onNext returns.
        override fun mainThread(): Scheduler = Schedulers.trampoline()
    }
    /**
     * A dynamic proxy whose every method throws UnsupportedOperationException, so a call that
     * reaches the API fails instead of sending anything.
     */
    private val api = Proxy.newProxyInstance(ApiProvider::class.java.classLoader, arrayOf(ApiProvider::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as ApiProvider
    /**
     * Pairs passed to the repository's send, in call order; JUnit makes a new test instance for
     * each case, so the list starts empty in each.
     */
    private val sent = mutableListOf<Pair<String, String>>()

    /**
     * Signs in user PUSER1 each time; the endpoint key the timeout cases store ends with that id.
     */
    private fun viewModel(): NotificationTestViewModel {
        val accounts = AccountRepository(prefs)
        accounts.setUser(User.Builder().setId("PUSER1").build())
        val repository = object : TestNotificationRepository(api, schedulers) {
            override fun sendTestNotification2(endpoint: String, token: String): Observable<TroubleshootingState> {
                sent += endpoint to token
                // An empty Observable completes without emitting, so no result of the send itself
                // reaches the view model from here.
                return Observable.empty()
            }
        }
        val manager = context.getSystemService(NotificationManager::class.java)!!
        return NotificationTestViewModel(prefs, accounts, context, accounts, prefs, PlayServicesAvailability(context),
            schedulers, repository, NotificationsChecker(manager))
    }

    /**
     * Subscribes to state before binding, so every state from the first action on is collected.
     * Actions go through one subject in the order given, and the returned list keeps growing as
     * later events, such as a timeout, arrive.
     */
    private fun run(vm: NotificationTestViewModel, vararg actions: TroubleshootingAction): MutableList<DisplayOptions> {
        val states = mutableListOf<DisplayOptions>()
        vm.observeState().subscribe { states += it }
        val subject = PublishSubject.create<TroubleshootingAction>()
        vm.bind(subject)
        actions.forEach { subject.onNext(it) }
        return states
    }

    @Test
    fun notificationsOffFailTheFirstCheckAndOfferTheSystemSettings() {
        // Robolectric's shadow NotificationManager reports notifications disabled, and
        // NotificationsChecker reads them from that manager.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)

        val last = run(viewModel(), TroubleshootingAction.Start).last()

        // First row: done, failed, with its message and the notification-access button.
        assertFalse(last.showIcon)
        assertTrue(last.showLabel)
        assertEquals(R.string.txt_unknown_error, last.iconRes)
        assertTrue(last.compact)
        // Second row: no registered endpoint. Third row: no endpoint to test, so it failed at once.
        assertFalse(last.showBadge)
        assertTrue(last.showDivider)
        assertEquals(R.string.txt_notifications_missing_endpoint, last.labelRes)
        assertFalse(last.showSubtext)
        assertTrue(last.showTrailing)
        // Nothing runs any more and something failed: buttons enabled, failures reported.
        assertTrue(last.selected)
        assertTrue(last.expanded)
        // No endpoint was stored in this case, so the repository was never asked to send.
        assertTrue(sent.isEmpty())
    }

    @Test
    fun theTestNotificationTimesOutUnlessStopped() {
        // Stores an endpoint under a key ending in PUSER1, plus a token, so the setup checks pass
        // and the send is made.
        prefs.edit()
            .putString("${PrefKey.ENDPOINT_KEY_PREFIX}${TextDecoder.decode("jkSx")}PUSER1", "PENDPOINT")
            .putString(TextDecoder.decode("jkSm"), "token")
            .commit()

        val vm = viewModel()
        val states = run(vm, TroubleshootingAction.Start)
        // The repository's first argument carries the user id and its second the stored endpoint,
        // whatever its parameter names say.
        assertEquals(listOf("PUSER1" to "PENDPOINT"), sent)
        // Both checks passed; the test notification is still awaited.
        assertFalse(states.last().showLabel)
        assertFalse(states.last().showDivider)
        assertTrue(states.last().showSubtext)
        assertFalse(states.last().selected)

        // Fifteen virtual seconds lets the pending timeout fire: the awaited row stops waiting and
        // fails, and with nothing left running, selected turns true.
        io.advanceTimeBy(15, TimeUnit.SECONDS)
        assertFalse(states.last().showSubtext)
        assertTrue(states.last().showTrailing)
        assertTrue(states.last().selected)

        // A stopped run ends without a failure, and its timeout no longer fires.
        val stopped = run(viewModel(), TroubleshootingAction.Start, TroubleshootingAction.Stop)
        // The Stop came before these 15 seconds; if the timer were still pending, showTrailing
        // would now be set as it was above.
        io.advanceTimeBy(15, TimeUnit.SECONDS)
        assertFalse(stopped.last().showSubtext)
        assertFalse(stopped.last().showTrailing)
    }

    @Test
    fun aRestartedRunGetsItsOwnFullTimeout() {
        prefs.edit()
            .putString("${PrefKey.ENDPOINT_KEY_PREFIX}${TextDecoder.decode("jkSx")}PUSER1", "PENDPOINT")
            .putString(TextDecoder.decode("jkSm"), "token")
            .commit()
        val vm = viewModel()
        val states = mutableListOf<DisplayOptions>()
        vm.observeState().subscribe { states += it }
        val actions = PublishSubject.create<TroubleshootingAction>()
        vm.bind(actions)

        actions.onNext(TroubleshootingAction.Start)
        io.advanceTimeBy(10, TimeUnit.SECONDS)
        // Start at 0 s, Start again at 10 s, check at 20 s. The first run's timeout fell due
        // within 15 s of time 0, so the row is still awaited only if the second Start replaced
        // that timer with a new one counting from 10 s.
        actions.onNext(TroubleshootingAction.Start)
        io.advanceTimeBy(10, TimeUnit.SECONDS)

        // Ten seconds into the second run its test notification is still awaited.
        assertTrue(states.last().showSubtext)
        assertFalse(states.last().showTrailing)
    }
}
