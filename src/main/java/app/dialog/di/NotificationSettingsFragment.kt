/*
 * Shows notification settings on top of BaseMviFragment and turns the view model's events into
 * activity launches. setupViews fetches the view model through ViewModelProvider with the injected
 * factory. createViewModel then returns that same instance, so setupViews must run first.
 * Otherwise the lateinit read throws UninitializedPropertyAccessException. onEvent receives either
 * a found notification channel or a Close event. It starts the channel screen for the first and
 * the app-level screen for the second. Each view creation also logs a screen-view analytics event.
 */
package app.dialog.di

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.pages4.BaseMviFragment
import app.strings.TextDecoder
import app.util.Analytics
import settings.NotificationSetting

open class NotificationSettingsFragment :
    BaseMviFragment<NotificationSettingsViewModel.Event, NotificationSetting, NotificationSettingsViewModel>() {

    companion object {
        private val TAG = NotificationSettingsFragment::class.java.simpleName

        @JvmStatic
        fun create(): NotificationSettingsFragment {
            return NotificationSettingsFragment()
        }
    }

    /**
     * Must be assigned before setupViews runs, because ViewModelProvider calls this factory the
     * first time the view model is requested.
     */
    lateinit var viewModelFactory: NotificationSettingsViewModel.Factory

    protected open lateinit var viewModel: NotificationSettingsViewModel

    override fun setupViews() {
        // ViewModelProvider keeps the instance in this fragment's ViewModelStore. A later call for
        // the same owner returns the stored model instead of asking the factory again.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(NotificationSettingsViewModel::class.java)
    }

    override fun createViewModel(): NotificationSettingsViewModel {
        return viewModel
    }

    override fun onEvent(event: NotificationSettingsViewModel.Event, context: Context) {
        when (event) {
            is NotificationSettingsViewModel.Event.ChannelOpened -> {
                val channelId = event.channel.id
                // The channel's id is put into the intent, and the package name travels alongside
                // it.
                context.startActivity(createChannelSettingsIntent(channelId, context))
            }
            is NotificationSettingsViewModel.Event.Close -> {
                // The view model sends Close when ChannelFinder finds no channel, so the user
                // lands on the app-wide notification screen instead.
                context.startActivity(createAppSettingsIntent(context))
            }
        }
    }

    private fun createAppSettingsIntent(context: Context): Intent =
        Intent(TextDecoder.decode("jH2j")).apply {
            putExtra(TextDecoder.decode("jH2c"), context.packageName)
        }

    private fun createChannelSettingsIntent(channelId: String, context: Context): Intent =
        Intent(TextDecoder.decode("jH2q")).apply {
            putExtra(TextDecoder.decode("jH2Z"), context.packageName)
            putExtra(TextDecoder.decode("jH2R"), channelId)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the base setup, so every view creation logs the screen, including
        // recreation after configuration changes.
        Analytics.track(Analytics.AnalyticsEvent.SCREEN_VIEWED, Analytics.AnalyticsScreen.NOTIFICATION_SETTINGS)
    }
}
