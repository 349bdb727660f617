package app.di.factories;

import app.actions.Context2;
import app.lifecycle.flow.Account2;
import app.lifecycle.flow.ApiProvider2;
import app.links.AccountStore;
import app.links.SessionProvider;

public final class ApiClientFactory implements Bg.d_2 {
    private final NetworkModule module;
    private final hh.a_2 sessionProvider;
    private final hh.a_2 repositoryProvider;
    private final hh.a_2 clientProvider;
    private final hh.a_2 schedulerProvider;

    /**
     * Argument order fixes the types: provider must yield ApiProvider2, provider2 SessionProvider,
     * provider3 AccountStore and provider4 Context2. The field names do not follow this order. A
     * wrong order fails only at get(), with ClassCastException.
     */
    public ApiClientFactory(NetworkModule networkModule, hh.a_2 provider, hh.a_2 provider2, hh.a_2 provider3, hh.a_2 provider4) {
        this.module = networkModule;
        this.sessionProvider = provider;
        this.repositoryProvider = provider2;
        this.clientProvider = provider3;
        this.schedulerProvider = provider4;
    }

    @Override
    public Account2 get() {
        return proxyProvideApiClient(this.module, (ApiProvider2) this.sessionProvider.get(), (SessionProvider) this.repositoryProvider.get(), (AccountStore) this.clientProvider.get(), (Context2) this.schedulerProvider.get());
    }

    public static ApiClientFactory create(NetworkModule networkModule, hh.a_2 provider, hh.a_2 provider2, hh.a_2 provider3, hh.a_2 provider4) {
        return new ApiClientFactory(networkModule, provider, provider2, provider3, provider4);
    }

    /**
     * The arguments reach provideRepository in this same order.
     */
    public static Account2 proxyProvideApiClient(NetworkModule networkModule, ApiProvider2 apiProvider2, SessionProvider sessionProvider, AccountStore accountStore, Context2 context2) {
        return (Account2) Bg.f_2.e(networkModule.provideRepository(apiProvider2, sessionProvider, accountStore, context2));
    }
}
