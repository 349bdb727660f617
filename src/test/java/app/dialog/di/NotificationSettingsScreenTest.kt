/*
 * Hosts a NotificationSettingsFragment subclass in a Robolectric FragmentActivity and wires its
 * view model by hand from a binder that reports every flag as true. The fragment is committed and
 * the main looper idled. The test then reads the view model's current screen state to check the
 * Compose view, the toggle row and the order of the four channel rows.
 */
package app.dialog.di

import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import app.flags.FlagRequest
import app.lifecycle.flow.Result
import app.model4.RequestExecutor
import app.pages4.ScheduleState
import app.presenter2.ControllerBinder
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import settings.NotificationSetting
import status.flow.ChannelFinder
import status.flow.ModeToStatusMapper
import status.flow.StatusFlowCollector

/** The notification settings screen lists the toggle (bound to its stored value) and the four channel settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationSettingsScreenTest {

    /**
     * createView always succeeds and bindView returns a flow of true. The collector and the
     * executor share this binder, so the toggle should read as on.
     */
    private object Stored : ControllerBinder {
        override fun createView(request: FlagRequest, forClient: Boolean): Result<Unit> = Result.Success(Unit)
        override suspend fun bindView(request: FlagRequest): Any = flowOf(true)
    }

    /** Injected by hand: the component isn't running here. */
    class Screen : NotificationSettingsFragment() {
        /**
         * Sets preferences and viewModelFactory directly. The factory gets the Stored binder and a
         * ChannelFinder over the system NotificationManager.
         */
        override fun injectDependencies() {
            val context = requireContext()
            preferences = context.getSharedPreferences("test", Context.MODE_PRIVATE)
            viewModelFactory = NotificationSettingsViewModel.Factory(
                StatusFlowCollector(Stored, ModeToStatusMapper()),
                NotificationSettingsStateMapper(),
                RequestExecutor(Stored),
                ChannelFinder(context.getSystemService(NotificationManager::class.java)!!),
            )
        }

        /**
         * Reads the current value of screenFlow without collecting it, so it shows whatever was
         * emitted before the call.
         */
        fun shown() = viewModel.screenFlow.value.items
    }

    @Test
    fun theScreenListsEverySettingWithTheToggleOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Screen()
        // commitNow runs the fragment's lifecycle at once. Idling the main looper then lets posted
        // work finish before the view and the state are read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.view is ComposeView)
        val items = screen.shown()
        // Five rows: the toggle plus four channel settings.
        assertEquals(5, items.size)
        // The toggle comes first as a LoadedFlagState, and its flag follows Stored's true.
        val toggle = items.first() as ScheduleState.LoadedFlagState
        assertEquals(true, toggle.flag)
        assertEquals(
            listOf<FlagRequest>(NotificationSetting.DoNotDisturb, NotificationSetting.Bubbles,
                NotificationSetting.CriticalNotifications, NotificationSetting.Vibrations),
            items.drop(1).map { (it as ScheduleState.LoadedState).item },
        )
    }
}
