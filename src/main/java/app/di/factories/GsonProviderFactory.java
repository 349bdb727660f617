/*
 * Dagger factory with no dependencies that supplies a GsonProvider from
 * NetworkModule.provideGsonProvider.
 */
package app.di.factories;

import com.evmelin.api.v2.api.retrofit.GsonProvider;

public final class GsonProviderFactory implements dagger.internal.Factory {
    private final NetworkModule module;

    public GsonProviderFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override
    public GsonProvider get() {
        // Each call invokes the module again; this class keeps no instance.
        return proxyProvideGson(this.module);
    }

    public static GsonProviderFactory create(NetworkModule networkModule) {
        return new GsonProviderFactory(networkModule);
    }

    public static GsonProvider proxyProvideGson(NetworkModule networkModule) {
        // The module's result passes through checkNotNullFromProvides, which throws
        // NullPointerException on null.
        return (GsonProvider) dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideGsonProvider());
    }
}
