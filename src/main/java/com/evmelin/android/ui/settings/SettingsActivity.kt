package com.evmelin.android.ui.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.settings.notifications.SelectionFragment
import com.evmelin.android.R

/**
 * Hosts the settings screens (platform fragments) in android.R.id.content, starting with the theme
 * picker; sub-screens are added over them with the back stack, and the up arrow goes back like the
 * back key.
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
                .add(android.R.id.content, SelectionFragment())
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

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
