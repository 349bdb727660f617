/*
 * Dagger factory that supplies a FlagStore by passing the Android SharedPreferences from the
 * injected provider to CacheModule.providePreferenceCache.
 */
package app.di.factories;

import android.content.SharedPreferences;
import app.prefs4.FlagStore;

public final class PreferencesStoreFactory implements dagger.internal.Factory {
    private final CacheModule module;
    private final javax.inject.Provider preferencesProvider;

    public PreferencesStoreFactory(CacheModule cacheModule, javax.inject.Provider provider) {
        this.module = cacheModule;
        this.preferencesProvider = provider;
    }

    @Override
    public FlagStore get() {
        // preferencesProvider is queried on each call and its result is cast to SharedPreferences,
        // so a provider of another type fails here with ClassCastException.
        return proxyProvidePreferencesStore(this.module, (SharedPreferences) this.preferencesProvider.get());
    }

    public static PreferencesStoreFactory create(CacheModule cacheModule, javax.inject.Provider provider) {
        return new PreferencesStoreFactory(cacheModule, provider);
    }

    public static FlagStore proxyProvidePreferencesStore(CacheModule cacheModule, SharedPreferences sharedPreferences) {
        // checkNotNullFromProvides rejects a null store with NullPointerException.
        return (FlagStore) dagger.internal.Preconditions.checkNotNullFromProvides(cacheModule.providePreferenceCache(sharedPreferences));
    }
}
