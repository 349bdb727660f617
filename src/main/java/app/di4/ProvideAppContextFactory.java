package app.di4;

import Bg.d_2;
import Bg.f_2;
import android.app.Application;
import android.content.Context;
import hh.a_2;

/**
 * Resolves the Application on each get() and asks the module for its context.
 */
public final class ProvideAppContextFactory implements d_2 {
    private final AppModule module;
    private final a_2 applicationProvider;

    /**
     * Both arguments are stored unchecked; a null shows up only in get().
     */
    public ProvideAppContextFactory(AppModule appModule, a_2 provider) {
        this.module = appModule;
        this.applicationProvider = provider;
    }

    public static ProvideAppContextFactory create(AppModule appModule, a_2 provider) {
        return new ProvideAppContextFactory(appModule, provider);
    }

    /**
     * The module decides which Context to derive from the Application.
     */
    public static Context provideAppContext(AppModule appModule, Application application) {
        return (Context) f_2.e(appModule.getAppContext(application));
    }

    /**
     * The provider is read on every call; a value that is not an Application throws
     * ClassCastException here.
     */
    @Override
    public Context get() {
        return provideAppContext(this.module, (Application) this.applicationProvider.get());
    }
}
