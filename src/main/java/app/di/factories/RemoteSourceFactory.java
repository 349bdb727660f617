/*
 * Dagger factory that supplies an Account2 by passing an AccountStore from the injected provider
 * to NetworkModule.provideSessionStore.
 */
package app.di.factories;

import app.links.AccountStore;
import app.lifecycle.flow.Account2;

public final class RemoteSourceFactory implements dagger.internal.Factory {
    private final NetworkModule module;
    private final javax.inject.Provider paramsProvider;

    public RemoteSourceFactory(NetworkModule networkModule, javax.inject.Provider provider) {
        this.module = networkModule;
        this.paramsProvider = provider;
    }

    @Override
    public Account2 get() {
        // paramsProvider is queried on each call, and its result must be an AccountStore or the
        // cast throws ClassCastException.
        return proxyProvideRemoteSource(this.module, (AccountStore) this.paramsProvider.get());
    }

    public static RemoteSourceFactory create(NetworkModule networkModule, javax.inject.Provider provider) {
        return new RemoteSourceFactory(networkModule, provider);
    }

    public static Account2 proxyProvideRemoteSource(NetworkModule networkModule, AccountStore accountStore) {
        // A null from provideSessionStore raises NullPointerException instead of being returned to
        // the injector.
        return (Account2) dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideSessionStore(accountStore));
    }
}
