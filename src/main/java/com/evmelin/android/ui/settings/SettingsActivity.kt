package com.evmelin.android.ui.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.settings.notifications.ChoiceSettingsFragment
import app.options.SettingOption
import app.settings.notifications.NotificationSettingsFragment
import app.ui.settings.SettingsFragment
import com.evmelin.android.R
import com.evmelin.android.ui.settings.troubleshooting.TroubleshootingFragment

/**
 * Hosts the settings screens (platform fragments) in android.R.id.content, starting with the
 * notification settings (NotificationSettingsFragment); sub-screens are added over them with the
 * back stack, and the up arrow goes back like the back key.
 */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settings_activity_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A recreated activity gets its screens back from the fragment manager.
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            fragmentManager.beginTransaction()
                .add(android.R.id.content, NotificationSettingsFragment())
                .commit()
        }
    }

    /**
     * The display and layout settings change the theme, which an activity reads only when it is
     * created, so the screen is rebuilt to show them.
     */
    fun reloadPreferences() {
        recreate()
    }

    /**
     * The alert choices, do-not-disturb and notification troubleshooting screens also open from the menu, over
     * the current screen with the back stack (NotificationSettingsFragment links them only while
     * their remote-config flags are on).
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.choice_settings_action, Menu.NONE, R.string.choice_settings_title_for_notifications)
        menu.add(Menu.NONE, R.id.dnd_settings_action, Menu.NONE, R.string.settings_dnd_screen_title)
        menu.add(Menu.NONE, R.id.troubleshooting_action, Menu.NONE, R.string.troubleshooting_screen_title)
        menu.add(Menu.NONE, R.id.settings_sheet_action, Menu.NONE, R.string.settings)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        openScreen(item.itemId) || super.onOptionsItemSelected(item)

    /**
     * Opens the settings screen of a menu action; the settings sheet (SettingsFragment) lists the
     * same screens and opens the chosen one here. False for any other action.
     */
    private fun openScreen(actionId: Int): Boolean {
        if (actionId == R.id.settings_sheet_action) {
            SettingsFragment { option -> openScreen(option.actionId()) }
                .show(supportFragmentManager, null)
            return true
        }
        if (actionId == R.id.dnd_settings_action) {
            // The do-not-disturb settings are a support fragment, added over the current screen as
            // NotificationSettingsFragment adds them.
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, app.dialog.di.NotificationSettingsFragment.create())
                .addToBackStack(null)
                .commit()
            return true
        }
        val screen = when (actionId) {
            R.id.choice_settings_action -> ChoiceSettingsFragment.newInstance()
            R.id.troubleshooting_action -> TroubleshootingFragment.newInstance()
            else -> null
        }
        if (screen != null) {
            @Suppress("DEPRECATION")
            fragmentManager.beginTransaction()
                .replace(android.R.id.content, screen)
                .addToBackStack(null)
                .commit()
            return true
        }
        return false
    }

    private fun SettingOption.actionId(): Int = when (this) {
        SettingOption.ALERT_CHOICES -> R.id.choice_settings_action
        SettingOption.DO_NOT_DISTURB -> R.id.dnd_settings_action
        SettingOption.TROUBLESHOOTING -> R.id.troubleshooting_action
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
