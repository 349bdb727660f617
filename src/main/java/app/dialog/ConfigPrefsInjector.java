/*
 * Stores the given SharedPreferences in the preferences field of a SettingsSheet, replacing any
 * earlier value.
 */
package app.dialog;

import android.content.SharedPreferences;

public abstract class ConfigPrefsInjector {
    public static void setPreferences(SettingsSheet settingsSheet, SharedPreferences sharedPreferences) {
        settingsSheet.preferences = sharedPreferences;
    }
}
