/*
 * Dagger factory with no dependencies that supplies a MoshiProvider from
 * NetworkModule.provideMoshiProvider.
 */
package app.di.factories;

import com.evmelin.api.v2.api.retrofit.MoshiProvider;

public final class MoshiProviderFactory implements dagger.internal.Factory {
    private final NetworkModule module;

    public MoshiProviderFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override
    public MoshiProvider get() {
        // The module is invoked anew on every call; nothing is stored besides the module.
        return proxyProvideMoshi(this.module);
    }

    public static MoshiProviderFactory create(NetworkModule networkModule) {
        return new MoshiProviderFactory(networkModule);
    }

    public static MoshiProvider proxyProvideMoshi(NetworkModule networkModule) {
        // A null from the module is rejected with NullPointerException before the cast.
        return (MoshiProvider) dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideMoshiProvider());
    }
}
