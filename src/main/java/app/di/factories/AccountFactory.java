package app.di.factories;

import app.lifecycle.flow.ApiProvider2;
import app.remoteconfig.FeatureFlags;

public final class AccountFactory implements Bg.d_2 {
    private final NetworkModule module;
    private final hh.a_2 clientProvider;

    public AccountFactory(NetworkModule networkModule, hh.a_2 provider) {
        this.module = networkModule;
        this.clientProvider = provider;
    }

    @Override
    public ApiProvider2 get() {
        // clientProvider must yield FeatureFlags. Each call reads it again and invokes
        // provideMapper anew; nothing is cached here.
        return proxyProvideAccount(this.module, (FeatureFlags) this.clientProvider.get());
    }

    public static AccountFactory create(NetworkModule networkModule, hh.a_2 provider) {
        return new AccountFactory(networkModule, provider);
    }

    public static ApiProvider2 proxyProvideAccount(NetworkModule networkModule, FeatureFlags featureFlags) {
        return (ApiProvider2) Bg.f_2.e(networkModule.provideMapper(featureFlags));
    }
}
