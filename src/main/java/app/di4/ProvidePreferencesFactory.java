/*
 * Supplies non-null SharedPreferences by giving the Application from the injected provider to
 * AppModule.getPreferences. An instance holds one module and one provider and resolves through
 * get(), while the static method serves callers that already hold both arguments.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.app.Application;
import android.content.SharedPreferences;
import javax.inject.Provider;

public final class ProvidePreferencesFactory implements Factory {
    private final AppModule module;
    private final Provider applicationProvider;

    public ProvidePreferencesFactory(AppModule appModule, Provider provider) {
        this.module = appModule;
        this.applicationProvider = provider;
    }

    public static ProvidePreferencesFactory create(AppModule appModule, Provider provider) {
        return new ProvidePreferencesFactory(appModule, provider);
    }

    public static SharedPreferences providePreferences(AppModule appModule, Application application) {
        // A null return from the module triggers NullPointerException here rather than later at
        // the injection site.
        return (SharedPreferences) Preconditions.checkNotNullFromProvides(appModule.getPreferences(application));
    }

    @Override
    public SharedPreferences get() {
        // The Application is fetched from the provider on each call, and the result is not cached
        // by this class.
        return providePreferences(this.module, (Application) this.applicationProvider.get());
    }
}
