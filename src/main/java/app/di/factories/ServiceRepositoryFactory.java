/*
 * Dagger factory that supplies a ViewModelLookup by fetching six dependencies from injected
 * providers and passing them to NetworkModule.provideApiClient. Two of these are separate Account2
 * providers, so their order matters. The fourth constructor provider feeds the module's
 * clientAccount parameter and the fifth its localAccount parameter. Swapping them would compile
 * and cast without error but hand the module the accounts in reversed roles.
 */
package app.di.factories;

import app.api.client.ViewModelLookup;
import app.lifecycle.flow.Account2;
import app.lifecycle.flow.ApiProvider2;
import app.links.LinkConfig;
import app.util.IncidentSources;
import com.evmelin.api.v2.api.retrofit.PagerDutyClientFactory;

public final class ServiceRepositoryFactory implements dagger.internal.Factory {
    private final NetworkModule module;
    private final javax.inject.Provider factoryProvider;
    /**
     * tokenProvider yields the LinkConfig that is passed as the module's tokenStore argument.
     */
    private final javax.inject.Provider tokenProvider;
    private final javax.inject.Provider accountProvider;
    private final javax.inject.Provider clientProvider;
    private final javax.inject.Provider localProvider;
    private final javax.inject.Provider schedulerProvider;

    /**
     * Argument order fixes the types: provider yields PagerDutyClientFactory, provider2
     * LinkConfig, provider3 ApiProvider2, provider4 and provider5 Account2, and provider6
     * IncidentSources.
     */
    public ServiceRepositoryFactory(NetworkModule networkModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6) {
        this.module = networkModule;
        this.factoryProvider = provider;
        this.tokenProvider = provider2;
        this.accountProvider = provider3;
        this.clientProvider = provider4;
        this.localProvider = provider5;
        this.schedulerProvider = provider6;
    }

    @Override
    public ViewModelLookup get() {
        // Every provider is queried on each call, in constructor order. Each result is cast to the
        // type the module expects, so a provider of the wrong type fails here with
        // ClassCastException.
        return proxyProvideServiceRepository(this.module, (PagerDutyClientFactory) this.factoryProvider.get(), (LinkConfig) this.tokenProvider.get(), (ApiProvider2) this.accountProvider.get(), (Account2) this.clientProvider.get(), (Account2) this.localProvider.get(), (IncidentSources) this.schedulerProvider.get());
    }

    public static ServiceRepositoryFactory create(NetworkModule networkModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6) {
        return new ServiceRepositoryFactory(networkModule, provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static ViewModelLookup proxyProvideServiceRepository(NetworkModule networkModule, PagerDutyClientFactory pagerDutyClientFactory, LinkConfig tokenStore, ApiProvider2 apiProvider2, Account2 clientAccount, Account2 localAccount, IncidentSources incidentSources) {
        // Arguments are forwarded unchanged, and a null from provideApiClient becomes a
        // NullPointerException through checkNotNullFromProvides.
        return (ViewModelLookup) dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideApiClient(pagerDutyClientFactory, tokenStore, apiProvider2, clientAccount, localAccount, incidentSources));
    }
}
