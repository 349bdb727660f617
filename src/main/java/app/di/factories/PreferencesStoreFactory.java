package app.di.factories;

import android.content.SharedPreferences;
import app.prefs4.PreferencesStore;

public final class PreferencesStoreFactory implements Bg.d_2 {
    private final CacheModule module;
    private final hh.a_2 preferencesProvider;

    public PreferencesStoreFactory(CacheModule cacheModule, hh.a_2 provider) {
        this.module = cacheModule;
        this.preferencesProvider = provider;
    }

    @Override
    public PreferencesStore get() {
        // preferencesProvider must yield SharedPreferences. Each call reads it again and invokes
        // providePreferenceCache anew, so this factory holds no store.
        return proxyProvidePreferencesStore(this.module, (SharedPreferences) this.preferencesProvider.get());
    }

    public static PreferencesStoreFactory create(CacheModule cacheModule, hh.a_2 provider) {
        return new PreferencesStoreFactory(cacheModule, provider);
    }

    public static PreferencesStore proxyProvidePreferencesStore(CacheModule cacheModule, SharedPreferences sharedPreferences) {
        return (PreferencesStore) Bg.f_2.e(cacheModule.providePreferenceCache(sharedPreferences));
    }
}
