/*
 * Dagger factory that supplies an Account2 by fetching four dependencies from injected providers
 * and passing them to NetworkModule.provideRepository. The constructor's argument order fixes what
 * each provider must yield: the first an ApiProvider2, the second a SessionProvider, the third an
 * AccountStore and the fourth a Context2. The field names do not describe these types, so go by
 * the casts in get().
 */
package app.di.factories;

import app.actions.Context2;
import app.lifecycle.flow.Account2;
import app.lifecycle.flow.ApiProvider2;
import app.links.AccountStore;
import app.links.SessionProvider;

public final class ApiClientFactory implements dagger.internal.Factory {
    private final NetworkModule module;
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider clientProvider;
    private final javax.inject.Provider schedulerProvider;

    public ApiClientFactory(NetworkModule networkModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.module = networkModule;
        this.sessionProvider = provider;
        this.repositoryProvider = provider2;
        this.clientProvider = provider3;
        this.schedulerProvider = provider4;
    }

    @Override
    public Account2 get() {
        // All four providers are queried on each call, in constructor order, and each result is
        // cast; a provider of the wrong type fails only here, with ClassCastException.
        return proxyProvideApiClient(this.module, (ApiProvider2) this.sessionProvider.get(), (SessionProvider) this.repositoryProvider.get(), (AccountStore) this.clientProvider.get(), (Context2) this.schedulerProvider.get());
    }

    public static ApiClientFactory create(NetworkModule networkModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new ApiClientFactory(networkModule, provider, provider2, provider3, provider4);
    }

    public static Account2 proxyProvideApiClient(NetworkModule networkModule, ApiProvider2 apiProvider2, SessionProvider sessionProvider, AccountStore accountStore, Context2 context2) {
        // checkNotNullFromProvides turns a null from the module into a NullPointerException
        // instead of returning it.
        return (Account2) dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideRepository(apiProvider2, sessionProvider, accountStore, context2));
    }
}
