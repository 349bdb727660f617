/*
 * Stores the given SharedPreferences in the preferences field of a SettingsFragment, replacing any
 * earlier value.
 */
package app.dialog;

import android.content.SharedPreferences;

public abstract class SessionPrefsInjector {
    public static void setPreferences(SettingsFragment settingsFragment, SharedPreferences sharedPreferences) {
        settingsFragment.preferences = sharedPreferences;
    }
}
