package app.options

import androidx.annotation.StringRes
import com.evmelin.android.R

/**
 * The settings screens that the settings sheet (app.ui.settings.SettingsFragment) lists, each by
 * its title; the sheet hands the chosen one to its host, which opens that screen.
 */
enum class SettingOption(@StringRes val resId: Int) {
    ALERT_CHOICES(R.string.choice_settings_title_for_notifications),
    DO_NOT_DISTURB(R.string.settings_dnd_screen_title),
    TROUBLESHOOTING(R.string.troubleshooting_screen_title)
}
