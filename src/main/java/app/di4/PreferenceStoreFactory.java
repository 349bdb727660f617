/*
 * Builds a PushPermissionHelper from ServiceModule.createSettingsStore, feeding it the
 * remoteconfig FeatureFlags, SharedPreferences and a TimeProvider. The constructor only stores the
 * providers. Each get() resolves all three in that order and passes them to the static
 * providePreferenceStore, which throws NullPointerException on a null module result.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.SharedPreferences;

import app.links.PushPermissionHelper;
import app.remoteconfig.FeatureFlags;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.time.TimeProvider;

public final class PreferenceStoreFactory implements Factory<PushPermissionHelper> {
    private final ServiceModule module;

    /**
     * The app.remoteconfig FeatureFlags, the type FilterFactory.provideFilter returns, not the
     * app.velvadex one.
     */
    private final Provider<FeatureFlags> featureFlags;

    private final Provider<SharedPreferences> preferences;

    private final Provider<TimeProvider> timeProvider;

    public PreferenceStoreFactory(ServiceModule module, Provider<FeatureFlags> featureFlags,
            Provider<SharedPreferences> preferences, Provider<TimeProvider> timeProvider) {
        this.module = module;
        this.featureFlags = featureFlags;
        this.preferences = preferences;
        this.timeProvider = timeProvider;
    }

    @Override
    public PushPermissionHelper get() {
        // Resolves every provider again on each call. Whether the same SharedPreferences or
        // TimeProvider comes back each time is up to those providers.
        return providePreferenceStore(module, featureFlags.get(), preferences.get(), timeProvider.get());
    }

    public static PreferenceStoreFactory create(ServiceModule module,
            Provider<FeatureFlags> featureFlags, Provider<SharedPreferences> preferences,
            Provider<TimeProvider> timeProvider) {
        return new PreferenceStoreFactory(module, featureFlags, preferences, timeProvider);
    }

    public static PushPermissionHelper providePreferenceStore(ServiceModule module,
            FeatureFlags featureFlags, SharedPreferences preferences, TimeProvider timeProvider) {
        return checkNotNull(module.createSettingsStore(featureFlags, preferences, timeProvider));
    }
}
