/*
 * Dagger factory that supplies an ApiProvider2 by passing a FeatureFlags instance from the
 * injected provider to NetworkModule.provideMapper.
 */
package app.di.factories;

import app.lifecycle.flow.ApiProvider2;
import app.remoteconfig.FeatureFlags;

public final class AccountFactory implements dagger.internal.Factory {
    private final NetworkModule module;
    private final javax.inject.Provider clientProvider;

    public AccountFactory(NetworkModule networkModule, javax.inject.Provider provider) {
        this.module = networkModule;
        this.clientProvider = provider;
    }

    @Override
    public ApiProvider2 get() {
        // clientProvider.get() runs on every call, and its result is cast to FeatureFlags, so a
        // provider of another type fails here with ClassCastException.
        return proxyProvideAccount(this.module, (FeatureFlags) this.clientProvider.get());
    }

    public static AccountFactory create(NetworkModule networkModule, javax.inject.Provider provider) {
        return new AccountFactory(networkModule, provider);
    }

    public static ApiProvider2 proxyProvideAccount(NetworkModule networkModule, FeatureFlags featureFlags) {
        return (ApiProvider2) dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideMapper(featureFlags));
    }
}
