package app.di.factories;

import app.links.AccountStore;
import app.lifecycle.flow.Account2;

public final class RemoteSourceFactory implements Bg.d_2 {
    private final NetworkModule module;
    private final hh.a_2 paramsProvider;

    public RemoteSourceFactory(NetworkModule networkModule, hh.a_2 provider) {
        this.module = networkModule;
        this.paramsProvider = provider;
    }

    @Override
    public Account2 get() {
        // paramsProvider must yield an AccountStore. The result has the same Account2 type as
        // ApiClientFactory's, so only the binding tells the two apart.
        return proxyProvideRemoteSource(this.module, (AccountStore) this.paramsProvider.get());
    }

    public static RemoteSourceFactory create(NetworkModule networkModule, hh.a_2 provider) {
        return new RemoteSourceFactory(networkModule, provider);
    }

    public static Account2 proxyProvideRemoteSource(NetworkModule networkModule, AccountStore accountStore) {
        return (Account2) Bg.f_2.e(networkModule.provideSessionStore(accountStore));
    }
}
