/*
 * Builds NotificationSettingsViewModel over Robolectric's NotificationManager with an unconfined
 * scope, so work started by trackTap runs before messages() is read. The events helper takes the
 * first list that messages() emits. Each test creates any channels it needs before building its
 * view model, then taps one setting. It checks whether Close comes out, or ChannelOpened with the
 * alert channel, or nothing.
 */
package app.dialog.di

import android.app.NotificationChannel
import android.app.NotificationManager
import org.robolectric.RuntimeEnvironment
import app.flags.FlagRequest
import app.lifecycle.flow.Result
import app.model4.RequestExecutor
import app.presenter2.ControllerBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.NotificationSetting
import status.flow.ChannelFinder
import status.flow.ModeToStatusMapper
import status.flow.StatusFlowCollector

/** A tapped notification setting opens its channel's system settings, or the app's when no alert channel exists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationSettingsViewModelTest {

    /**
     * createView succeeds and bindView returns a flow of true, so loading settings never fails
     * here.
     */
    private object NoStore : ControllerBinder {
        override fun createView(request: FlagRequest, forClient: Boolean): Result<Unit> = Result.Success(Unit)
        override suspend fun bindView(request: FlagRequest): Any = flowOf(true)
    }

    /**
     * One manager for the test instance. Channels created on it stay for the rest of that test and
     * can be seen by each view model built afterwards.
     */
    private val manager = RuntimeEnvironment.getApplication()
        .getSystemService(NotificationManager::class.java)!!

    /**
     * Gives a new view model on each call, so a test's second view model starts with no earlier
     * events.
     */
    private fun viewModel() = NotificationSettingsViewModel(
        StatusFlowCollector(NoStore, ModeToStatusMapper()),
        NotificationSettingsStateMapper(),
        RequestExecutor(NoStore),
        ChannelFinder(manager),
        CoroutineScope(Dispatchers.Unconfined),
    )

    /**
     * runBlocking waits for the first emission of messages() and casts it to a list.
     */
    private fun events(vm: NotificationSettingsViewModel) = runBlocking { vm.messages().first() as List<*> }

    @Test
    fun aChannelSettingOpensTheAlertChannelElseTheAppSettings() {
        val none = viewModel()
        none.trackTap(NotificationSetting.DoNotDisturb)
        // No channel exists yet, so tapping DoNotDisturb yields a single Close.
        assertEquals(listOf(NotificationSettingsViewModel.Event.Close), events(none))

        // The alert channel is found by ChannelResolver's id marker; other channels don't count.
        manager.createNotificationChannel(NotificationChannel("other", "Other", NotificationManager.IMPORTANCE_LOW))
        // This is the high-importance channel carrying the id marker. The "other" channel was
        // created first but must not be the one opened.
        manager.createNotificationChannel(NotificationChannel("pd_jZFhN_high", "Alerts", NotificationManager.IMPORTANCE_HIGH))
        val vm = viewModel()
        vm.trackTap(NotificationSetting.Vibrations)
        // single() also requires exactly one event for the tap.
        val opened = events(vm).single() as NotificationSettingsViewModel.Event.ChannelOpened
        assertEquals("pd_jZFhN_high", opened.channel.id)
    }

    @Test
    fun theToggleOpensNothing() {
        manager.createNotificationChannel(NotificationChannel("pd_jZFhN_high", "Alerts", NotificationManager.IMPORTANCE_HIGH))
        val vm = viewModel()
        vm.trackTap(NotificationSetting.Toggle)
        // Even with an alert channel present, tapping the toggle emits an empty list.
        assertTrue(events(vm).isEmpty())
    }
}
