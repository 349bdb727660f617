package app.di4;

import Bg.d_2;
import Bg.f_2;
import android.app.Application;
import android.content.SharedPreferences;
import hh.a_2;

/**
 * Resolves the Application on each get() and asks the module for SharedPreferences.
 */
public final class ProvidePreferencesFactory implements d_2 {
    private final AppModule module;
    private final a_2 applicationProvider;

    /**
     * Both arguments are stored unchecked; a null shows up only in get().
     */
    public ProvidePreferencesFactory(AppModule appModule, a_2 provider) {
        this.module = appModule;
        this.applicationProvider = provider;
    }

    public static ProvidePreferencesFactory create(AppModule appModule, a_2 provider) {
        return new ProvidePreferencesFactory(appModule, provider);
    }

    /**
     * The module alone chooses which preferences file is opened for this Application.
     */
    public static SharedPreferences providePreferences(AppModule appModule, Application application) {
        return (SharedPreferences) f_2.e(appModule.getPreferences(application));
    }

    /**
     * The provider is read on every call; a value that is not an Application throws
     * ClassCastException here.
     */
    @Override
    public SharedPreferences get() {
        return providePreferences(this.module, (Application) this.applicationProvider.get());
    }
}
