/*
 * Dagger factory that builds the client factory by passing a MoshiProvider and a GsonProvider,
 * fetched from two injected providers, to NetworkModule.createClientFactory. The first constructor
 * provider must yield the MoshiProvider and the second the GsonProvider, matching the casts in
 * get().
 */
package app.di.factories;

import com.evmelin.api.v2.api.retrofit.GsonProvider;
import com.evmelin.api.v2.api.retrofit.MoshiProvider;
import com.evmelin.api.v2.api.retrofit.PagerDutyClientFactory;

public final class PagerDutyClientFactoryProvider implements dagger.internal.Factory {
    private final NetworkModule module;
    private final javax.inject.Provider moshiProvider;
    private final javax.inject.Provider gsonProvider;

    public PagerDutyClientFactoryProvider(NetworkModule networkModule, javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.module = networkModule;
        this.moshiProvider = provider;
        this.gsonProvider = provider2;
    }

    @Override
    public PagerDutyClientFactory get() {
        // Both providers are queried on every call, the Moshi one first; a provider of the wrong
        // type fails here with ClassCastException.
        return proxyProvidePagerDutyClientFactory(this.module, (MoshiProvider) this.moshiProvider.get(), (GsonProvider) this.gsonProvider.get());
    }

    public static PagerDutyClientFactoryProvider create(NetworkModule networkModule, javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new PagerDutyClientFactoryProvider(networkModule, provider, provider2);
    }

    public static PagerDutyClientFactory proxyProvidePagerDutyClientFactory(NetworkModule networkModule, MoshiProvider moshiProvider, GsonProvider gsonProvider) {
        // A null from createClientFactory becomes a NullPointerException.
        return (PagerDutyClientFactory) dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.createClientFactory(moshiProvider, gsonProvider));
    }
}
