/*
 * Supplies a non-null Context by handing the Application from the injected provider to
 * AppModule.getAppContext. The instance path resolves the Application lazily through get(), while
 * the static method lets generated code call the module directly.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.app.Application;
import android.content.Context;
import javax.inject.Provider;

public final class ProvideAppContextFactory implements Factory {
    private final AppModule module;
    private final Provider applicationProvider;

    public ProvideAppContextFactory(AppModule appModule, Provider provider) {
        this.module = appModule;
        this.applicationProvider = provider;
    }

    public static ProvideAppContextFactory create(AppModule appModule, Provider provider) {
        return new ProvideAppContextFactory(appModule, provider);
    }

    public static Context provideAppContext(AppModule appModule, Application application) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers never receive a null Context.
        return (Context) Preconditions.checkNotNullFromProvides(appModule.getAppContext(application));
    }

    @Override
    public Context get() {
        // The provider is queried on every call and nothing is cached here, so each get() repeats
        // both lookups.
        return provideAppContext(this.module, (Application) this.applicationProvider.get());
    }
}
