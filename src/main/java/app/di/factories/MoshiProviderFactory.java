package app.di.factories;

import com.evmelin.api.v2.api.retrofit.MoshiProvider;

public final class MoshiProviderFactory implements Bg.d_2 {
    private final NetworkModule module;

    public MoshiProviderFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override
    public MoshiProvider get() {
        // Each call invokes provideMoshiProvider again; this factory keeps no instance between
        // calls.
        return proxyProvideMoshi(this.module);
    }

    public static MoshiProviderFactory create(NetworkModule networkModule) {
        return new MoshiProviderFactory(networkModule);
    }

    public static MoshiProvider proxyProvideMoshi(NetworkModule networkModule) {
        return (MoshiProvider) Bg.f_2.e(networkModule.provideMoshiProvider());
    }
}
