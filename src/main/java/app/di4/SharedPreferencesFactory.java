/*
 * Builds the PrefFlagReader type that AlarmStreamVolumeOverriderFactory takes, using
 * NotificationModule2.createPreferenceStore over SharedPreferences. get() resolves the preferences
 * provider on each call and forwards to the static provideSharedPreferences, which throws
 * NullPointerException if the module returns null. create is a static form of the constructor.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.SharedPreferences;

import app.lookup.PrefFlagReader;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<PrefFlagReader> {
    private final NotificationModule2 module;

    private final Provider<SharedPreferences> preferences;

    public SharedPreferencesFactory(NotificationModule2 module,
            Provider<SharedPreferences> preferences) {
        this.module = module;
        this.preferences = preferences;
    }

    @Override
    public PrefFlagReader get() {
        return provideSharedPreferences(module, preferences.get());
    }

    public static SharedPreferencesFactory create(NotificationModule2 module,
            Provider<SharedPreferences> preferences) {
        return new SharedPreferencesFactory(module, preferences);
    }

    public static PrefFlagReader provideSharedPreferences(NotificationModule2 module,
            SharedPreferences preferences) {
        return checkNotNull(module.createPreferenceStore(preferences));
    }
}
